/*
 * After each edit of the confirm field, rereads and trims both passwords, recomputes confirmStatus
 * and refreshes the submit button. The mismatch error is shown only once the confirm text is at
 * least as long as the new password. Shorter input clears the error, except for the first edit
 * after a show-password toggle.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

final class SetPassWordConfirmTextWatcher implements TextWatcher {

	/**
	 * SetPassWordActivity
	 */
	private SetPassWordActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 */
	SetPassWordConfirmTextWatcher(SetPassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		
	}

	@Override
	public final void afterTextChanged(Editable s) {
		Log.d("SetPassWordActivity", "confirm_password_input,afterTextChanged");
		activity.newPassword = activity.newPasswordInput
				.getEditableText().toString().trim();
		activity.confirmPassword = activity.confirmPasswordInput.getEditableText()
				.toString().trim();
		// confirmStatus is always recomputed, so updateSubmitButton sees the current state even
		// while the error is hidden.
		activity.confirmStatus = activity.checkConfirmPassword(
				activity.newPassword, activity.confirmPassword);
		// For a new password "abc123" (6 characters), typing "abc" (3) hides the error, and from 6
		// characters on the check result is shown. An empty confirm field never shows it.
		if ((activity.confirmPassword.length() >= activity.newPassword
				.length())
				&& (activity.confirmPassword.length() > 0)) {
			activity.showPasswordError(activity.confirmStatus,
					activity.confirmPasswordInput);
		} else {
			// passwordShown is set by the show-password toggle. The first text change after a toggle
			// keeps the current error and clears the flag.
			if (!activity.passwordShown) {
				activity.confirmPasswordInput.setError(null, null);
			} else {
				activity.passwordShown = false;
			}
		}
		activity.updateSubmitButton();
	}
}
