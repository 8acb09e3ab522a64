/*
 * On each edit of the confirm-password field, re-reads both fields, recomputes
 * confirmPasswordState and refreshes the submit state; the error is shown only once the
 * confirmation is at least as long as the new password.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

/**
 * 监听器：“设置-确认密码”文字变化
 */
final class SetpwdConfirmTextWatcher implements TextWatcher{
	
	private SetpwdActivity activity;
	
	SetpwdConfirmTextWatcher(SetpwdActivity activity){
		this.activity = activity;
	}

	@Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
	@Override
	public final void afterTextChanged(Editable s) {
		Log.d ("SetPassWordActivityLog", "confirm_password_input,afterTextChanged");
		activity.newPassword = activity.newPasswordInput.getEditableText().toString ().trim ();
		activity.confirmPassword = activity.confirmPasswordInput.getEditableText ().toString ().trim ();
		activity.confirmPasswordState = activity.checkConfirmPassword (true, activity.newPassword, activity.confirmPassword);
		// Example: with an 8-character new password and 5 characters typed here, no error is shown
		// yet, so a half-typed confirmation is not flagged.
		if (activity.confirmPassword.length () >= activity.newPassword.length () && activity.confirmPassword.length () > 0){
			activity.showPasswordError (activity.confirmPasswordState, activity.confirmPasswordInput);
		}else{
			// While the confirmation is too short, the error is cleared unless resetting is set;
			// then submit is disabled instead and any error already shown stays.
			if (!activity.resetting){
				activity.confirmPasswordInput.setError (null, null);
			}else {
				activity.setSubmitEnabled (false);
			}
		}
		activity.updateSubmitState();
	}

}
