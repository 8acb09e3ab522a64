/*
 * Handler bound to whichever Looper the activity supplies. Message 1 runs
 * RegisterProtocolActivity.loadProtocolContent on that looper's thread, and every other code is
 * ignored.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ProtocolUiHandler extends Handler {
	private RegisterProtocolActivity activity;

	public ProtocolUiHandler(RegisterProtocolActivity activity,
			Looper looper) {
		super(looper);
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			RegisterProtocolActivity.loadProtocolContent(this.activity);
			break;
		default:
			break;
		}
	}
}
