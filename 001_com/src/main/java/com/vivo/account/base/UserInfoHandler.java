/*
 * Bridges GetUserInfoManager and its worker looper. A message with what 0 runs the manager's
 * static user request on the looper's thread. Exceptions from the request are printed so they do
 * not end that thread. Other codes do nothing.
 */
package com.vivo.account.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.account.base.Utils.VivoLog;

/**
 * Runs GetUserInfoManager's request on its background thread: message 0 asks the server whether
 * this player has used the plug-in before.
 */
final class UserInfoHandler extends Handler {

	private GetUserInfoManager manager;

	/**
	 * handleMessage runs on the thread of the given looper.
	 */
	UserInfoHandler(GetUserInfoManager manager, Looper looper) {
		super(looper);
		this.manager = manager;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			VivoLog.e("GetUserInfoManager", "-------MSG_GET_USER_INFO--------");
			try {
				GetUserInfoManager.requestUserInfo(manager);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
}
