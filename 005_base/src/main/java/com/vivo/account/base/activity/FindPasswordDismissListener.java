/*
 * Whenever its dialog is dismissed, by any route, calls FindPasswordActivity.clearDialogId with
 * -1; ResultOnDismissListener and ResultOnDismissListener2 have the same body.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

/**
 * 
 * 对话框关闭时通知查找密码界面
 * 
 */
final class FindPasswordDismissListener implements DialogInterface.OnDismissListener {

	private FindPasswordActivity activity;

	FindPasswordDismissListener(FindPasswordActivity argActivity) {
		this.activity = argActivity;
	}

	public final void onDismiss(DialogInterface dialog) {
		FindPasswordActivity.clearDialogId(activity, -1);
	}
}
