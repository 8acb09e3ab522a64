/*
 * Dismiss callback that does nothing; the RegisterOneKeyActivity passed to the constructor is not
 * kept.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

/**
 * 对话框dismess处理回调
 */
final class RegisterOneKeyDismissListener implements DialogInterface.OnDismissListener {

	RegisterOneKeyDismissListener(RegisterOneKeyActivity activity) {
		super();
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
	}
}
