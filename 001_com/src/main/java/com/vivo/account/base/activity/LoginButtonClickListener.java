/*
 * Click handler that starts the temporary login path by calling doTempLogin on the activity.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class LoginButtonClickListener implements View.OnClickListener {
	private LoginActivity activity;

	LoginButtonClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.doTempLogin();
	}
}
