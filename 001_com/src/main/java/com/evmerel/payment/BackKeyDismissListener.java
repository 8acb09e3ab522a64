/*
 * Closes the visitor dialog when the back key is pressed and tells the payment activity it was
 * closed by passing null.
 */
package com.evmerel.payment;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

/**
 * 对话框返回事件监听器
 *
 */
final class BackKeyDismissListener implements OnKeyListener {
	/** 支付页面 */
	private PaymentActivity activity;

	BackKeyDismissListener(PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialog.dismiss();
			this.activity.onVisitorDialogClosed(null);
			// Returning true consumes the back event; other keys return false and get the dialog's
			// default handling.
			return true;
		} else {
			return false;
		}
	}
}
