/*
 * Handler bound to the looper passed in that runs the contact activity's submitContactInfo() when
 * message 19 arrives.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class CommitUserContactHandler extends Handler {
	private CommitUserContactActivity activity;

	public CommitUserContactHandler(CommitUserContactActivity activity,
			Looper looper) {
		super(looper);
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Exceptions from the submission are printed and swallowed so this looper keeps running;
		// other codes are ignored.
		case 19:
			try {
				this.activity.submitContactInfo();
			} catch (Exception e) {
				e.printStackTrace();	
			}
			break;
		}
	}
}
