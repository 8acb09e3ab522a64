/*
 * Handler on a caller-supplied Looper that runs the verify-code request for message 1 and the
 * registration for message 19 on that looper's thread.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class PhoneRegisterHandler extends Handler {
	private PhoneRegisterCommitActivity activity;

	public PhoneRegisterHandler(PhoneRegisterCommitActivity context, Looper looper) {
		super(looper);
		activity = context;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				// Exceptions are only printed, so a failed call leaves the screen unchanged; other
				// codes are ignored.
				try {
					PhoneRegisterCommitActivity.getVerifyCode(activity);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 19:
				try {
					PhoneRegisterCommitActivity.register(activity);
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
	}
}
