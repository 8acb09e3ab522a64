/*
 * After each edit of the new password, checks its format with false, where focus loss passes true,
 * and shows the result. If the confirm field has text, the match is rechecked so that its error
 * follows the new password. The submit button is then refreshed.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class SetPassWordNewTextWatcher implements TextWatcher {
	/**
	 * SetPassWordActivity
	 */
	private SetPassWordActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 */
	SetPassWordNewTextWatcher(SetPassWordActivity activity) {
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
		activity.newPassword = activity.newPasswordInput
				.getEditableText().toString().trim();
		activity.passwordStatus = activity.checkPasswordFormat(false,
				activity.newPassword);
		activity.showPasswordError(activity.passwordStatus,
				activity.newPasswordInput);
		activity.confirmPassword = activity.confirmPasswordInput.getEditableText()
				.toString().trim();
		// An empty confirm field is skipped, so no mismatch is shown on a field not yet filled,
		// and confirmStatus keeps its last value.
		if ((activity.confirmPassword != null)
				&& !activity.confirmPassword.equals("")) {
			activity.confirmStatus = activity.checkConfirmPassword(
					activity.newPassword, activity.confirmPassword);
			activity.showPasswordError(activity.confirmStatus,
					activity.confirmPasswordInput);
		}
		activity.updateSubmitButton();
	}
}
