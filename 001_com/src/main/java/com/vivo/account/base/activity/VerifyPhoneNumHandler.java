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
		// Codes must match those sent by sendJobMessage: 19 requests a code, 20 submits the
		// number; any other code is ignored.
		switch (msg.what) {
		case 19:
			activity.sendVerifyCode();
			break;
		case 20:
			activity.submitPhoneNumber ();
			break;
		default:
			break;			
		}
	}	
	
}
