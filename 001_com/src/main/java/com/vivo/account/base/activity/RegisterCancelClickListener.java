/*
 * Closes the phone registration commit screen with RESULT_CANCELED, so an activity that started it
 * for a result sees the registration as cancelled.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

final class RegisterCancelClickListener implements OnClickListener {
	private PhoneRegisterCommitActivity registerActivity;
	RegisterCancelClickListener(PhoneRegisterCommitActivity registerActivity) {
		this.registerActivity = registerActivity;
	}
	
	public final void onClick(View v) {
		
		 registerActivity.setResult(Activity.RESULT_CANCELED);
		 registerActivity.finish();
	}
}
