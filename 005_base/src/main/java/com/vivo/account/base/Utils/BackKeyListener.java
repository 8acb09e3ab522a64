/*
 * Dismisses the dialog and consumes the key when Back is pressed; any other key returns false and
 * is handled normally.
 */
package com.vivo.account.base.Utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {

	BackKeyListener(DialogUtil dialogUtil) {
	}

	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialog.dismiss();
			return true;
		}
		return false;
	}
}
