/*
 * When the confirm field loses focus, rereads both fields trimmed into password and
 * confirmPassword. It recomputes confirmState with checkConfirmPassword(true, ...), shows it on
 * the confirm field and refreshes the submit button. Gaining focus only logs.
 */
package com.vivo.account.base.activity;

import android.util.Log;
import android.view.View;

final class SetpwdConfirmFocusListener implements View.OnFocusChangeListener {
	
	/**
	 * SetpwdActivity
	 */
	private SetpwdActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 */
	SetpwdConfirmFocusListener(SetpwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		Log.d("SetPassWordActivityLog", "confirm_password_input,hasFocus="
				+ hasFocus);
		if (!hasFocus) {
			activity.password = activity.newPasswordInput
					.getEditableText().toString().trim();
			activity.confirmPassword = activity.confirmPasswordInput.getEditableText()
					.toString().trim();
			activity.confirmState = activity.checkConfirmPassword(true,
					activity.password, activity.confirmPassword);
			activity.showPasswordError(activity.confirmState,activity.confirmPasswordInput);
			activity.updateSubmitButton();
		}
	}
}
