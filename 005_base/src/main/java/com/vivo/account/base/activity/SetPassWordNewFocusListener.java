/*
 * When the new password field loses focus, rereads it trimmed and checks its format with true,
 * where the text watcher passes false. It then shows the result on that field and refreshes the
 * submit button.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class SetPassWordNewFocusListener implements View.OnFocusChangeListener {
	/**
	 * SetPassWordActivity
	 */
	private SetPassWordActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 */
	SetPassWordNewFocusListener(SetPassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			activity.newPassword = activity.newPasswordInput
					.getEditableText().toString().trim();
			activity.passwordStatus = activity.checkPasswordFormat(true,
					activity.newPassword);
			activity.showPasswordError(activity.passwordStatus,
					activity.newPasswordInput);
			activity.updateSubmitButton();
		}
	}
}
