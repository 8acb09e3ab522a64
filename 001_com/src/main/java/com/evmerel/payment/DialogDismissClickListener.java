/*
 * Dismisses the dialog on any button click, whatever the value of which, and reports the close to
 * the payment activity with a null argument, as the back-key listener does.
 */
package com.evmerel.payment;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * 对话框点击事件监听器
 *
 */
final class DialogDismissClickListener implements OnClickListener {
	/** 支付页面 */
	private PaymentActivity activity;

	DialogDismissClickListener(PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.onVisitorDialogClosed(null);
	}
}
