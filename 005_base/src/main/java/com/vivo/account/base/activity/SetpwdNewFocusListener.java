/*
 * When the new password field loses focus, rereads it trimmed and checks it with
 * checkPassword(true, ...), where the text watcher passes false. It then shows the result on that
 * field and refreshes the submit button. Gaining focus only logs.
 */
package com.vivo.account.base.activity;

import android.util.Log;
import android.view.View;

final class SetpwdNewFocusListener implements View.OnFocusChangeListener {
	/**
	 * SetpwdActivity
	 */
	private SetpwdActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 */
	SetpwdNewFocusListener(SetpwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		Log.d("SetPassWordActivityLog", "new_password_input,hasFocus="
				+ hasFocus);
		if (!hasFocus) {
			activity.password = activity.newPasswordInput
					.getEditableText().toString().trim();
			activity.passwordState = activity.checkPassword(true,
					activity.password);
			activity.showPasswordError(activity.passwordState,
					activity.newPasswordInput);
			activity.updateSubmitButton();
		}
	}
}
