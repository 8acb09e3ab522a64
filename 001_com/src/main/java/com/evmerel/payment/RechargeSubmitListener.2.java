package com.evmerel.payment;

import android.view.View;

/**
 * The submit button reports mRechargeResult with no data to RechargeChoiceActivity.sendResultData.
 */
final class RechargeSubmitListener implements View.OnClickListener {

	private RechargeChoiceActivity activity;
	
	RechargeSubmitListener(RechargeChoiceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.sendResultData(RechargeChoiceActivity.mRechargeResult, null);
	}

}
