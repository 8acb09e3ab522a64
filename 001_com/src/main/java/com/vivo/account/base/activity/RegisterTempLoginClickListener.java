/*
 * A click handler that keeps the RegisterActivity it was built with and passes it to the static
 * startTempLogin on every click.
 */
package com.vivo.account.base.activity;

import android.view.View;

/**
 * The temporary-account text starts a visitor login.
 */
final class RegisterTempLoginClickListener implements View.OnClickListener {

	private RegisterActivity activity;

	RegisterTempLoginClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RegisterActivity.startTempLogin(activity);
	}

}
