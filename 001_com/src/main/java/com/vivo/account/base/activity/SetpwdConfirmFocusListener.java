/*
 * When the confirm-password field loses focus, re-reads both password fields, checks that the
 * confirmation matches, shows any error on the confirm field and refreshes the submit state.
 */
package com.vivo.account.base.activity;

import android.util.Log;
import android.view.View;

/**
 * 监听器：“设置-确认密码”焦点变化
 */
final class SetpwdConfirmFocusListener implements View.OnFocusChangeListener{
	
	private SetpwdActivity activity;
	
	SetpwdConfirmFocusListener(SetpwdActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		Log.d ("SetPassWordActivityLog", "confirm_password_input,hasFocus=" + hasFocus);
		// True exactly when hasFocus is false; gaining focus does nothing.
		if (!hasFocus == true){
			activity.newPassword = activity.newPasswordInput.getEditableText().toString ().trim ();
			activity.confirmPassword = activity.confirmPasswordInput.getEditableText ().toString ().trim ();
			// Passes true, as the confirm text watcher does, and keeps the result in
			// confirmPasswordState.
			activity.confirmPasswordState = activity.checkConfirmPassword (true, activity.newPassword, activity.confirmPassword);
			activity.showPasswordError (activity.confirmPasswordState, activity.confirmPasswordInput);
			activity.updateSubmitState();
		}
	}

}
