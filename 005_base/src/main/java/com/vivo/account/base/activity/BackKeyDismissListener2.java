package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

final class BackKeyDismissListener2 implements OnKeyListener {

	BackKeyDismissListener2(CommitUserContactActivity txtToEmailActivity) {
	}

	/**
	 * BACK dismisses the dialog and consumes the key; other keys are passed on.
	 */
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialog.dismiss();
			return true;
		}
		return false;
	}
}
