/*
 * Hands clicks on the submit button to VerifyPhoneNumActivity.sendRequest, so the request is
 * queued rather than run inside the click.
 */
package com.vivo.account.base.activity;

import android.view.View;

/**
 * 监听器：提交按钮
 */
final class SubmitClickListener implements View.OnClickListener{

	private VerifyPhoneNumActivity activity;
	
	SubmitClickListener(VerifyPhoneNumActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// Posts job 20, which VerifyPhoneNumHandler maps to requestVerifyCode.
		VerifyPhoneNumActivity.sendRequest(activity, 20);
	}

}
