/*
 * Handler on the given looper that runs the password activity's submitPassword() for message 1.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class SetpwdActivityHandler extends Handler {
	private SetpwdActivity activity;

	public SetpwdActivityHandler(SetpwdActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			try {
				// 发送设置密码请求
				this.activity.submitPassword();
			} catch (Exception e) {
				// The exception is printed and dropped so this looper keeps running; other codes
				// are ignored.
				e.printStackTrace();
			}
			break;
		}
	}
}
