package com.vivo.account.base.Utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {

	BackKeyListener(DialogUtil localCreateFailedActivity) {
	}

	public final boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent) {
		if (paramInt == KeyEvent.KEYCODE_BACK) {
			paramDialogInterface.dismiss();
			return true;
		}
		return false;
	}
}
