/*
 * When the new-password field loses focus, checks its trimmed text with checkPassword(true, ...),
 * shows the result on that field and updates the submit button.
 */
package com.vivo.account.base.activity;

import android.util.Log;
import android.view.View;

/**
 * 监听器：“设置-新密码”焦点变化
 */
final class SetpwdNewPasswordFocusListener implements View.OnFocusChangeListener{

	private SetpwdActivity activity;
	
	SetpwdNewPasswordFocusListener(SetpwdActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		Log.d ("SetPassWordActivityLog", "new_password_input,hasFocus=" + hasFocus);
		// True only when focus is lost.
		if (!hasFocus == true){
			activity.password = activity.newPasswordInput.getEditableText().toString ().trim ();
			// Stores into password and passwordState, while the confirm-field listeners read the
			// field again into newPassword.
			activity.passwordState = activity.checkPassword (true, activity.password);
			activity.showPasswordError (activity.passwordState, activity.newPasswordInput);
			activity.updateSubmitButton();
		}
	}

}
