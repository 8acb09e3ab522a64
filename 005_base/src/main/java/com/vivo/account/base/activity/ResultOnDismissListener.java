/*
 * On any dismissal of its dialog, calls FindPasswordActivity.clearDialogId with -1, the same body
 * as FindPasswordDismissListener.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

/**
 * 
 * 对话框关闭时通知查找密码界面
 * 
 */
final class ResultOnDismissListener implements DialogInterface.OnDismissListener {

	private FindPasswordActivity activity;

	ResultOnDismissListener(FindPasswordActivity argActivity) {
		this.activity = argActivity;
	}

	public final void onDismiss(DialogInterface dialog) {
		FindPasswordActivity.clearDialogId(activity, -1);
	}
}
