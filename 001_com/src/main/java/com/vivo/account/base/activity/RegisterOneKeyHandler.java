/*
 * Handler on the supplied Looper that routes code 6 to doVerify and code 10 to requestMsgNumber;
 * other codes are ignored.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class RegisterOneKeyHandler extends Handler {

	private RegisterOneKeyActivity activity;
	
	public RegisterOneKeyHandler(RegisterOneKeyActivity activity, Looper mainLooper) {
		super(mainLooper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 6:
			// Exceptions from either step are printed and swallowed, so the handler keeps running.
			try {
				RegisterOneKeyActivity.doVerify(activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 10:
			try {
				RegisterOneKeyActivity.requestMsgNumber(activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
