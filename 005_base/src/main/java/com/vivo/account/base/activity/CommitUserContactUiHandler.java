/*
 * Handles contact results: each message first dismisses dialog 0, then what 0 shows tip dialog 3
 * and what 1 toasts the text in obj.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class CommitUserContactUiHandler extends Handler {
	private CommitUserContactActivity activity;

	CommitUserContactUiHandler(CommitUserContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		this.activity.dismissDialogSafely(0);
		switch (msg.what) {
		case 0:
			this.activity.showTipDialog(3);
			break;
		case 1:
			// obj must be a String for what 1.
			String result = (String) msg.obj;
			Toast.makeText(this.activity, result,
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
