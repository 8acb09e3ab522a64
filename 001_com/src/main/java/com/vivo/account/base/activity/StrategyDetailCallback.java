/*
 * Receives the result of a strategy detail request and passes it on to the activity's handler: on
 * success the detail's content is stored in summary and message 1 is sent; on failure the error is
 * logged and message 2 is sent.
 */
package com.vivo.account.base.activity;

import android.util.Log;

import com.huanju.data.content.raw.info.HjInfoDetail;
import com.huanju.data.content.raw.listener.IHjRequestItemDetailListener;

/**监听器：获取攻略详情*/
final class StrategyDetailCallback implements IHjRequestItemDetailListener{

	private StrategyDetailActivity activity;
	
	StrategyDetailCallback(StrategyDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onFailed(int httpStatusCode, int errorCode, String errorMessage) {
		Log.w ("StrategyDetailActivity", "requestStrategyDetail-onFailed "
				+ "httpStatusCode = " + httpStatusCode
				+ ";errorCode = " + errorCode
				+ ";errorMessage = " + errorMessage);
		activity.handler.sendEmptyMessage(2);
	}

	@Override
	public final void onSuccess(Object data) {
		HjInfoDetail infoDetail = (HjInfoDetail ) data;	
		// summary is set before the message is sent, so StrategyResultHandler finds it filled when
		// it handles 1.
		activity.summary = infoDetail.content;
		activity.handler.sendEmptyMessage(1);
	}

}
