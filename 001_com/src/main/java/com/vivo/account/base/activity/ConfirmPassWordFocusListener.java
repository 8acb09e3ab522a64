/*
 * When the confirm-password field loses focus, this rereads both password fields, trims them and
 * stores them on SetPassWordActivity. It re-checks that they match with checkConfirmPassword,
 * shows the resulting status on the confirm field and refreshes the submit button.
 */
package com.vivo.account.base.activity;

import android.util.Log;
import android.view.View;
import android.view.View.OnFocusChangeListener;

final class ConfirmPassWordFocusListener implements OnFocusChangeListener {
	private SetPassWordActivity activity;

	ConfirmPassWordFocusListener(SetPassWordActivity activity) {
		this.activity = activity;
	}

	public final void onFocusChange(View v, boolean hasFocus) {
		Log.d("SetPassWordActivity", "confirm_password_input,hasFocus=" + hasFocus);
		// Only losing focus triggers the check, so gaining focus does nothing and no error shows
		// while the user is still typing here.
		if (!hasFocus) {
			this.activity.newPassword = this.activity.newPasswordInput
					.getEditableText().toString().trim();
			this.activity.confirmPassword = this.activity.confirmPasswordInput
					.getEditableText().toString().trim();
			this.activity
					.confirmStatus = this.activity
					.checkConfirmPassword(this.activity.newPassword,
							this.activity.confirmPassword);
			this.activity.showPasswordError(
					this.activity.confirmStatus,
					this.activity.confirmPasswordInput);

			this.activity.updateSubmitButton();
		}
	}
}
