/*
 * After every edit, stores the trimmed phone number on the activity. It keeps the title bar's
 * right button enabled only while that number is non-empty. Whitespace alone counts as empty, so "
 * " disables the button.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class VerifyPhoneNumTextWatcher implements TextWatcher {

	/**
	 * VerifyPhoneNumActivity
	 */
	private VerifyPhoneNumActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 */
	VerifyPhoneNumTextWatcher(VerifyPhoneNumActivity activity) {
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
		activity.phoneNumber = activity.phoneNumInput.getEditableText().toString().trim();
		if (activity.phoneNumber.length() > 0) {
			activity.titleRightButton.setEnabled(true);
		} else {
			activity.titleRightButton.setEnabled(false);
		}
	}
}
