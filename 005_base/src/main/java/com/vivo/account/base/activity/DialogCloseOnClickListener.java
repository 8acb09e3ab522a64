/*
 * Dismisses its dialog on any button click; the which argument is not consulted, so every button
 * behaves the same.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

/**
 * 
 * 点击按钮后关闭对话框
 * 
 */
final class DialogCloseOnClickListener implements DialogInterface.OnClickListener {

	DialogCloseOnClickListener(FindPasswordActivity argActivity) {
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
	}
}
