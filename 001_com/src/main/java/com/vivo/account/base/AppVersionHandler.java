/*
 * Bridges GetAppVersionManager and its worker looper. A message with what 0 runs the manager's
 * static request method on that looper's thread. Any exception it throws is printed, so it does
 * not end the thread. Other codes do nothing.
 */
package com.vivo.account.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.account.base.Utils.VivoLog;

/**
 * Runs GetAppVersionManager's request on its background thread: message 0 asks the server for the
 * plug-in's latest version.
 */
final class AppVersionHandler extends Handler {

	private GetAppVersionManager manager;

	/**
	 * The looper decides which thread handleMessage runs on.
	 */
	AppVersionHandler(GetAppVersionManager manager, Looper looper) {
		super(looper);
		this.manager = manager;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			VivoLog.e("GetAppVersionManager", "-------MSG_GET_APP_VERSION--------");
			try {
				GetAppVersionManager.requestAppVersion(manager);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
}
