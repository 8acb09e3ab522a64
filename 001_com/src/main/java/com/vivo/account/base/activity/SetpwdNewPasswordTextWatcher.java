/*
 * On each edit of the new-password field, checks it, shows the result, checks a non-empty
 * confirmation against it again and updates the submit button.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

/**
 * 监听器：“设置-新密码”文本变化
 */
final class SetpwdNewPasswordTextWatcher implements TextWatcher{

	private SetpwdActivity activity;
	
	SetpwdNewPasswordTextWatcher(SetpwdActivity activity){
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
		Log.d ("SetPassWordActivityLog", "new_password_input,afterTextChanged");
		activity.password = activity.newPasswordInput.getEditableText().toString ().trim ();
		// Passes false here, while the focus listener passes true for the same field.
		activity.passwordState = activity.checkPassword (false, activity.password);
		activity.showPasswordError (activity.passwordState, activity.newPasswordInput);
		
		activity.confirmPassword = activity.confirmPasswordInput.getEditableText ().toString ().trim ();
		// A blank confirmation is skipped so that typing the first password does not flag the
		// still-empty confirm field; the result goes to confirmState, not to the
		// confirmPasswordState the confirm listeners use.
		if (null != activity.confirmPassword && !activity.confirmPassword.equals ("")){
			activity.confirmState = activity.checkConfirmPassword (true, activity.password, activity.confirmPassword);
			activity.showPasswordError (activity.confirmState, activity.confirmPasswordInput);
		}
		activity.updateSubmitButton();
	}	

}
