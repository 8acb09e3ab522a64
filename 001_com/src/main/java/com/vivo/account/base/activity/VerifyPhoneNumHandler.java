package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 事件处理器：VerifyPhoneNumber业务
 */
final class VerifyPhoneNumHandler extends Handler{

	private VerifyPhoneNumActivity activity;
	
	public VerifyPhoneNumHandler(VerifyPhoneNumActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// Codes must match those sent by sendRequest: 19 commits the code, 20 asks for a new
		// number; any other code is ignored.
		switch (msg.what) {
		case 19:
			VerifyPhoneNumActivity.commitVerifyCode(activity);
			break;
		case 20:
			VerifyPhoneNumActivity.requestVerifyCode(activity);
			break;
		default:
			break;			
		}
	}	
	
}
