/*
 * On click, empties only the password input; the account input and any saved account data stay as
 * they are.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class ClearUsernameClickListener implements View.OnClickListener {
	private LoginActivity activity;

	ClearUsernameClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.passwordInput.setText("");
	}

}
