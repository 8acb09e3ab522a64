/*
 * Click handler that only calls showFindQuePopup on the login activity and leaves all popup state
 * to it.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class LoginAccountClickListener implements View.OnClickListener {

	private LoginActivity activity;

	LoginAccountClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showFindQuePopup();
	}

}
