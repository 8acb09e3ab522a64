/*
 * On click, asks VerifyPhoneNumActivity to run its send request. The resend button uses the same
 * static sendRequest with a different job.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class VerifyPhoneNumSendClickListener implements View.OnClickListener {
	/**
	 * VerifyPhoneNumActivity
	 */
	private VerifyPhoneNumActivity activity;
	
	/**
	 * 构造器
	 * 
	 * @param activity
	 */
	VerifyPhoneNumSendClickListener(VerifyPhoneNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Sending is job 19.
		VerifyPhoneNumActivity.sendRequest(activity, 19);
	}
}
