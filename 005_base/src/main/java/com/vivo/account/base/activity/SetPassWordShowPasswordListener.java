/*
 * Switches both password fields between plain and masked text when the show-password box changes.
 * It sets passwordShown, so the confirm watcher's next change keeps the current error. A focused
 * field gets its caret put back at the end of its text after the switch.
 */
package com.vivo.account.base.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

final class SetPassWordShowPasswordListener implements CompoundButton.OnCheckedChangeListener {

	/**
	 * SetPassWordActivity
	 */
	private SetPassWordActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 */
	SetPassWordShowPasswordListener(SetPassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Set on both checking and unchecking, before either transformation is applied.
		activity.passwordShown = true;
		if (isChecked) {
			activity.newPasswordInput
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
			activity.confirmPasswordInput
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
		} else {
			activity.newPasswordInput
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
			activity.confirmPasswordInput
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
		}
		if (activity.newPasswordInput.isFocused()) {
			activity.newPasswordInput.requestFocus();
			activity.newPasswordInput.setSelection(activity.newPasswordInput
					.length());
		}
		if (activity.confirmPasswordInput.isFocused()) {
			activity.confirmPasswordInput.requestFocus();
			activity.confirmPasswordInput.setSelection(activity.confirmPasswordInput
					.length());
		}
	}
}
