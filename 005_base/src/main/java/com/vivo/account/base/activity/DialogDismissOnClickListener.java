/*
 * A view click listener that always dismisses the one AlertDialog fixed at construction, whichever
 * view was clicked.
 */
package com.vivo.account.base.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * 
 * 点击后关闭对话框
 * 
 */
final class DialogDismissOnClickListener implements View.OnClickListener {

	private final AlertDialog dialog;

	DialogDismissOnClickListener(FindPasswordActivity argActivity,
			AlertDialog argDialog) {
		this.dialog = argDialog;
	}

	public final void onClick(View view) {
		this.dialog.dismiss();
	}
}
