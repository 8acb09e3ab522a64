/*
 * Loads the stored HTML summary into the activity's web view on message 1; message 2 from a failed
 * request and any other code do nothing.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Message;

/**UI线程处理器：攻略详情*/
final class StrategyResultHandler extends Handler{

	private StrategyDetailActivity activity;
	
	StrategyResultHandler(StrategyDetailActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.webView.loadData(activity.summary, "text/html; charset=UTF-8",  null);
			break;

		default:
			break;
		}
	}	

}
