/*
 * Handles the back button: a click finishes VerifyPhoneNumActivity, with no checks and no request
 * sent.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class VerifyPhoneNumBackClickListener implements View.OnClickListener {
	/**
	 * VerifyPhoneNumActivity
	 */
	private VerifyPhoneNumActivity activity;
	
	/**
	 * 构造器
	 * 
	 * @param activity
	 */
	VerifyPhoneNumBackClickListener(VerifyPhoneNumActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
