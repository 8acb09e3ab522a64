/*
 * Toggles whether the registration password field hides its text, using verifyPending as the
 * hidden flag and swapping the button background to match.
 */
package com.vivo.account.base.activity;

import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;

final class PasswordVisibilityClickListener implements OnClickListener {
	private PhoneRegisterCommitActivity registerActivity;
	PasswordVisibilityClickListener(PhoneRegisterCommitActivity registerActivity) {
		this.registerActivity = registerActivity;
	}
	
	public final void onClick(View v) {
		
        // After the flip, true means the text is masked and the off icon is shown.
        registerActivity.verifyPending = !registerActivity.verifyPending;
        if (registerActivity.verifyPending) {
        	registerActivity.switchSecretButton
			.setBackgroundResource(PhoneRegisterCommitActivity.getDrawableId(registerActivity, "vivo_show_pwd_check_off"));
        	registerActivity.pwdInput.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
        	registerActivity.pwdInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        	registerActivity.switchSecretButton
			.setBackgroundResource(PhoneRegisterCommitActivity.getDrawableId(registerActivity, "vivo_show_pwd_check_on"));
        }
        // Changing the input type can move the cursor, so it is put back at the end of the text.
        registerActivity.pwdInput.setSelection(registerActivity.pwdInput.getText().length());
    
    }
}
