/*
 * When the confirm field loses focus, rereads both password fields trimmed and stores them on the
 * activity. It then rechecks that they match, shows any error on the confirm field and refreshes
 * the submit button. Gaining focus only logs.
 */
package com.vivo.account.base.activity;

import android.util.Log;
import android.view.View;

final class SetPassWordConfirmFocusListener implements View.OnFocusChangeListener {

	/**
	 * SetPassWordActivity
	 */
	private SetPassWordActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 */
	SetPassWordConfirmFocusListener(SetPassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		Log.d("SetPassWordActivity", "confirm_password_input,hasFocus="
				+ hasFocus);
		if (!hasFocus) {
			activity.newPassword = activity.newPasswordInput
					.getEditableText().toString().trim();
			activity.confirmPassword = activity.confirmPasswordInput.getEditableText()
					.toString().trim();
			activity.confirmStatus = activity.checkConfirmPassword(
					activity.newPassword, activity.confirmPassword);
			activity.showPasswordError(activity.confirmStatus,
					activity.confirmPasswordInput);
			activity.updateSubmitButton();
		}
	}
}
