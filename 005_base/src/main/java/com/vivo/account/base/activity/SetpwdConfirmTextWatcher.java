package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

final class SetpwdConfirmTextWatcher implements TextWatcher {
	
	/**
	 * SetpwdActivity
	 */
	private SetpwdActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 */
	SetpwdConfirmTextWatcher(SetpwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start,
			int before, int count) {
		
	}

	@Override
	public final void afterTextChanged(Editable s) {
		Log.d("SetPassWordActivityLog", "confirm_password_input,afterTextChanged");
		activity.password = activity.newPasswordInput.getEditableText().toString().trim();
		activity.confirmPassword = activity.confirmPasswordInput.getEditableText()
				.toString().trim();
		activity.confirmState = activity.checkConfirmPassword(true,
				activity.password, activity.confirmPassword);
		// The error shows only once the confirm text is at least as long as the password. Before
		// that it is cleared, unless pending asks for resetPending(false) instead.
		if ((activity.confirmPassword.length() >= activity.password.length())
				&& (activity.confirmPassword.length() > 0)) {
			activity.showPasswordError(activity.confirmState, activity.confirmPasswordInput);
		} else {
			if (!activity.pending) {
				activity.confirmPasswordInput.setError(null, null);
			} else {
				activity.resetPending(false);
			}
		}
		activity.updateSubmitButton();
	}
}
