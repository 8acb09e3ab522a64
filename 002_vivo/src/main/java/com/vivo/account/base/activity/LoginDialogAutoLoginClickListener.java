/*
 * Click handler that logs in immediately with the stored account number, open id and token,
 * instead of waiting for the dialog's countdown to end.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.vivo.account.base.Utils.FunctionUtils;

final class LoginDialogAutoLoginClickListener implements OnClickListener {
	private LoginDialogActivity activity;

	LoginDialogAutoLoginClickListener(LoginDialogActivity context) {
		activity = context;
	}

	public final void onClick(View v) {
		activity.vivoAccountManager.vivoAccountLogin(activity.bbkAccountManager.getAccountNum(),
				activity.bbkAccountManager.getOpenId(), activity.bbkAccountManager.getToken());
		activity.bbkAccountManager.setAutoLogin(true);
		FunctionUtils.setloginStartTime(activity.context);
		// The countdown is cancelled before the dialog closes, so the timer's finish path, which
		// runs the same login, is not left pending.
		activity.countdownTimer.cancel();
		activity.finish();
	}
}
