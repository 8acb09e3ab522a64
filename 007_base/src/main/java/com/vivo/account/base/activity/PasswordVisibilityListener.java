/*
 * Shows the password as plain text while the bound toggle is checked and masks it again when
 * unchecked, by swapping passwordInput's transformation method.
 */
package com.vivo.account.base.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

final class PasswordVisibilityListener implements OnCheckedChangeListener {

	private RegisterActivity activity;
	
	PasswordVisibilityListener(RegisterActivity act){
		
		this.activity = act;
		
	}

	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Log.d("RegisterActivity","onCheckedChanged");
		if (isChecked) {
			activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		// Only a focused field has its cursor moved to the end of the text, so the user can keep
		// typing after toggling.
		if (activity.passwordInput.isFocused()) {
            activity.passwordInput.setSelection(activity.passwordInput.length());
		}
	}
}
