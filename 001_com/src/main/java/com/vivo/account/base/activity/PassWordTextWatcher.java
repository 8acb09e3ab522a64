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
		this.activity.newPasswordState = this.activity
				.checkNewPassword(false, this.activity.newPassword);
		this.activity.showPasswordError(
				this.activity.newPasswordState, this.activity.newPasswordInput);

		this.activity.confirmPassword = this.activity.confirmPasswordInput
				.getEditableText().toString().trim();
		if ((this.activity.confirmPassword != null)
				&& (!this.activity.confirmPassword.equals(""))) {
			this.activity.confirmPasswordState = this.activity
					.checkConfirmPassword(true, this.activity.newPassword,
							this.activity.confirmPassword);
			this.activity
					.showPasswordError(this.activity.confirmPasswordState,
							this.activity.confirmPasswordInput);
		}
		this.activity.refreshSubmitState();
	}

	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
}
