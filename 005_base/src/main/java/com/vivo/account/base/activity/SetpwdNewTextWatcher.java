/*
 * After each edit of the new password, stores it trimmed, checks it with checkPassword(false, ...)
 * and shows the result. When the confirm field holds text, the match is rechecked so that its
 * error follows the new password. The submit button is then refreshed.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

final class SetpwdNewTextWatcher implements TextWatcher {
	/**
	 * SetpwdActivity
	 */
	private SetpwdActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 */
	SetpwdNewTextWatcher(SetpwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
	
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		
	}

	@Override
	public final void afterTextChanged(Editable s) {
		Log.d("SetPassWordActivityLog", "new_password_input,afterTextChanged");
		activity.password = activity.newPasswordInput.getEditableText().toString().trim();
		activity.passwordState = activity.checkPassword(false, activity.password);
		activity.showPasswordError(activity.passwordState, activity.newPasswordInput);
		activity.confirmPassword = activity.confirmPasswordInput.getEditableText()
				.toString().trim();
		// Empty confirm text skips the recheck and leaves confirmState as it was.
		if ((activity.confirmPassword != null)
				&& !activity.confirmPassword.equals("")) {
			activity.confirmState = activity.checkConfirmPassword(true,
					activity.password, activity.confirmPassword);
			activity.showPasswordError(activity.confirmState,
					activity.confirmPasswordInput);
		}
		activity.updateSubmitButton();
	}
}
