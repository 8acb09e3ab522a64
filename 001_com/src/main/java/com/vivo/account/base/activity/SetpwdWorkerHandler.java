/*
 * Runs password submission on the looper passed in, not in the code that posts message 1; any
 * other code is ignored.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 事件处理器：设置密码
 */
final class SetpwdWorkerHandler extends Handler{

	private SetpwdActivity activity;
	
	public SetpwdWorkerHandler(SetpwdActivity activity, Looper looper){
		super(looper);		
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what){
		case 1:
			try {
				// Any exception from submitPassword is caught and printed, so the handler thread
				// keeps running.
				activity.submitPassword();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
	
}
