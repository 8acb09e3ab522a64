/*
 * Dismisses a dialog when the back key is pressed and reports that key as handled.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 
 * 当用户点击手机返回按键时，关闭对话框
 * 
 */
final class BackKeyDismissListener implements DialogInterface.OnKeyListener {

	BackKeyDismissListener(FindPasswordActivity argActivity) {
		
	}

	public final boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			dialog.dismiss();
			return true;
		default:
			break;
		}
		// Other keys return false, so the dialog handles them normally.
		return false;
	}
}
