/*
 * Clears LoginActivity's historyPopupShowing flag when the popup closes, so the flag follows the
 * popup's dismissal.
 */
package com.vivo.account.base.activity;

import android.widget.PopupWindow.OnDismissListener;

final class LoginDismissListener implements OnDismissListener {
	private LoginActivity activity;
	
	LoginDismissListener(LoginActivity context) {
		activity = context;
	}

	@Override
	public void onDismiss() {
		activity.historyPopupShowing = false;
	}

}
