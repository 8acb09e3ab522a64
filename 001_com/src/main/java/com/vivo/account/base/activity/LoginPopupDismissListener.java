/*
 * Resets findQuePopupShowing when that popup closes, so SoftInputChangeListener no longer tries to
 * dismiss it.
 */
package com.vivo.account.base.activity;

import android.widget.PopupWindow;

final class LoginPopupDismissListener implements PopupWindow.OnDismissListener {

	private LoginActivity activity;

	LoginPopupDismissListener(LoginActivity activity) {
		this.activity = activity;
	}

	public void onDismiss() {
		activity.findQuePopupShowing = false;
	}

}
