/*
 * When the new-password field loses focus, this rereads its trimmed text and runs
 * checkPasswordFormat with the flag true; the text watcher passes false for the same check. It
 * then shows the status on that field and refreshes the submit button.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnFocusChangeListener;

final class PassWordFocusListener implements OnFocusChangeListener {
	private SetPassWordActivity activity;

	PassWordFocusListener(SetPassWordActivity activity) {
		this.activity = activity;
	}

	public final void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			this.activity.newPassword = this.activity.newPasswordInput
					.getEditableText().toString().trim();
			this.activity.passwordStatus = this.activity
					.checkPasswordFormat(true, this.activity.newPassword);
			this.activity.showPasswordError(
					this.activity.passwordStatus,
					this.activity.newPasswordInput);

			this.activity.updateSubmitButton();
		}
	}
}
