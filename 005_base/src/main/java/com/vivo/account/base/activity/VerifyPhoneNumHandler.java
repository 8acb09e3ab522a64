package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the looper passed in: 19 submits the phone number and 20 resets the view state.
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
			VerifyPhoneNumActivity.submitPhoneNum(this.activity);
			break;
		case 20:
			VerifyPhoneNumActivity.resetViewState(this.activity);
			break;
		}
	}
}
