/*
 * Submit button handler that hands the whole login flow to the activity's doLogin.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class LoginSubmitClickListener implements View.OnClickListener {

	private LoginActivity activity;

	LoginSubmitClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.doLogin();
	}

}
