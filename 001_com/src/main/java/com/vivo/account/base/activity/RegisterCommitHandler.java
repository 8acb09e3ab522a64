/*
 * Runs registration work on the looper passed in: what 19 calls register, what 1 calls
 * getAccountInfo, and other values are ignored. Exceptions are printed and swallowed, so they
 * never leave handleMessage.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class RegisterCommitHandler extends Handler {
	private PhoneRegisterCommitActivity registerActivity;

	public RegisterCommitHandler(PhoneRegisterCommitActivity registerActivity,
			Looper looper) {
		super(looper);
		this.registerActivity = registerActivity;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 19:
			try {
				PhoneRegisterCommitActivity.register(registerActivity);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1:
			try {
				PhoneRegisterCommitActivity.getAccountInfo(registerActivity);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

}
