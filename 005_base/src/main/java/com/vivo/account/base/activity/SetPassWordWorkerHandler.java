package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class SetPassWordWorkerHandler extends Handler {
	/**
	 * SetPassWordActivity
	 */
	private SetPassWordActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 * @param looper
	 *            Looper
	 */
	public SetPassWordWorkerHandler(SetPassWordActivity activity,
			Looper looper) {
		// The handler runs on the given looper, so resetPassword runs on that thread.
		super(looper);
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			// Only what=1 is handled; all other messages are ignored.
			activity.resetPassword();
			break;
		}
	}
}
