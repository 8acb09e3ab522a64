package com.vivo.account.base.activity;

import android.content.DialogInterface;

/**
 * 对话框dismess处理回调
 */
final class LoginDialogDismissListener implements DialogInterface.OnDismissListener {

	
	/**
	 * Setting curDlgId to -1 resets the activity's dialog tracking after any dialog
	 * closes.
	 */
	private LoginActivity activity;

	LoginDialogDismissListener(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		activity.curDlgId = -1;
	}
}
