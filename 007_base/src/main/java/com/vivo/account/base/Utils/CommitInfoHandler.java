/*
 * Runs account checks on the thread of the given Looper: a message with what 0 calls
 * CommitInfoMethods.checkAccountExists with the stored methods, and any other code is ignored.
 */
package com.vivo.account.base.Utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class CommitInfoHandler extends Handler {
	 private CommitInfoMethods methods;
		public CommitInfoHandler(CommitInfoMethods methods, Looper looper) {
			
			super(looper);
			this.methods = methods;
		}
		


		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 检查账号
			case 0:
				// Exceptions are printed and swallowed so one failed check does not escape
				// handleMessage and stop the looper thread.
				try {
					CommitInfoMethods.checkAccountExists(methods);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
}
