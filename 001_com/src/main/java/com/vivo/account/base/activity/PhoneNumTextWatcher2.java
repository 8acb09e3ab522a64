/*
 * Keeps the activity's phoneNumber in step with the phone number input after each edit, and
 * enables the title's right button only while the trimmed number is non-empty.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 监听器：输入手机号
 */
final class PhoneNumTextWatcher2 implements TextWatcher{

	private VerifyPhoneNumActivity activity;
	
	PhoneNumTextWatcher2(VerifyPhoneNumActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {		
	}

	@Override
	public final void afterTextChanged(Editable s) {
    	// Reads the whole field rather than s and trims it, so input of only spaces counts as
    	// empty and disables the button.
    	activity.phoneNumber = activity.phoneNumInput.getEditableText().toString().trim();		
		if (activity.phoneNumber.length() > 0){
			activity.titleRightButton.setEnabled(true);
		}else {
			activity.titleRightButton.setEnabled(false);
		}
	}

}
