package com.vivo.account.base.activity;

import android.view.View;

final class VerifyPhoneNumResendClickListener implements View.OnClickListener {
	/**
	 * VerifyPhoneNumActivity
	 */
	private VerifyPhoneNumActivity activity;
	
	/**
	 * 构造器
	 * 
	 * @param activity
	 */
	VerifyPhoneNumResendClickListener(VerifyPhoneNumActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// Resending is job 20, kept apart from the first
		// send.
		VerifyPhoneNumActivity.sendRequest(activity, 20);
	}
}
