package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the looper passed in: 19 registers with the typed code and 20 asks for a new code.
 */
final class VerifyPhoneNumHandler extends Handler {
	private VerifyPhoneNumActivity activity;

	public VerifyPhoneNumHandler(VerifyPhoneNumActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 19:
			// 提交手机号码
			VerifyPhoneNumActivity.access$000(this.activity);
			break;
		case 20:
			VerifyPhoneNumActivity.access$100(this.activity);
			break;
		}
	}
}
