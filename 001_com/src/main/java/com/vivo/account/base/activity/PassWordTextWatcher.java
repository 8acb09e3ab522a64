/*
 * Revalidates on every edit of the new-password field, checking its format with the flag false,
 * unlike the focus listener's true. If the confirm field has text, it also rechecks the match, so
 * a confirm error appears or clears as the new password changes. Finally it refreshes the submit
 * button.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class PassWordTextWatcher implements TextWatcher {
	private SetPassWordActivity activity;

	PassWordTextWatcher(SetPassWordActivity activity) {
		this.activity = activity;
	}

	public final void afterTextChanged(Editable s) {
		this.activity.newPassword = this.activity.newPasswordInput
				.getEditableText().toString().trim();
		this.activity.passwordStatus = this.activity
				.checkPasswordFormat(false, this.activity.newPassword);
		this.activity.showPasswordError(
				this.activity.passwordStatus, this.activity.newPasswordInput);

		this.activity.confirmPassword = this.activity.confirmPasswordInput
				.getEditableText().toString().trim();
		// An empty confirm field is skipped, so no mismatch error shows before the user has typed
		// a confirmation.
		if ((this.activity.confirmPassword != null)
				&& (!this.activity.confirmPassword.equals(""))) {
			this.activity.confirmStatus = this.activity
					.checkConfirmPassword(this.activity.newPassword,
							this.activity.confirmPassword);
			this.activity
					.showPasswordError(this.activity.confirmStatus,
							this.activity.confirmPasswordInput);
		}
		this.activity.updateSubmitButton();
	}

	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
}
