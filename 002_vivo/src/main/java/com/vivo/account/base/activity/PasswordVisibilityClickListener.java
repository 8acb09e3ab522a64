/*
 * Toggles the password field on the phone-registration screen between masked and plain text, and
 * swaps the eye button's background to match.
 */
package com.vivo.account.base.activity;

import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;

final class PasswordVisibilityClickListener implements OnClickListener {
	private PhoneRegisterCommitActivity activity;

	PasswordVisibilityClickListener(PhoneRegisterCommitActivity context) {
		activity = context;
	}

	@Override
	public void onClick(View v) {
		// The flag is flipped first, so a true value after the flip means the text should be
		// masked.
		activity.passwordHidden = !activity.passwordHidden;
		if (activity.passwordHidden) {
			activity.showPasswordButton.setBackgroundResource(activity.getResource(
					"vivo_show_pwd_check_off"));
			activity.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
					| InputType.TYPE_CLASS_TEXT);
		} else {
			activity.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			activity.showPasswordButton.setBackgroundResource(activity.getResource(
					"vivo_show_pwd_check_on"));
		}

		// Puts the cursor back at the end of the text after the input type changes, so typing
		// continues after the last character.
		activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
	}
}
