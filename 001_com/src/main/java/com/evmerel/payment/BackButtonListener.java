/*
 * Click listener that, whenever pressed, hands the static RechargeChoiceActivity.mRechargeResult
 * to the activity it was built with, so that screen closes with that shared result.
 */
package com.evmerel.payment;

import android.view.View;

/**
 * The title's back button ends the screen with mRechargeResult through RechargeChoiceActivity.returnPayResult.
 */
final class BackButtonListener implements View.OnClickListener {

	private RechargeChoiceActivity activity;
	
	BackButtonListener(RechargeChoiceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.returnPayResult(RechargeChoiceActivity.mRechargeResult);
	}

}
