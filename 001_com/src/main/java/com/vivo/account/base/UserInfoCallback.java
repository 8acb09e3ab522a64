/*
 * Turns the server's reply to a user check into one message on the manager's callback handler. The
 * failure message is obtained first. It becomes success only when the connection status is 300 and
 * the JSON stat is 200. The success message carries the raw reply text, so the receiver parses its
 * other fields.
 */
package com.vivo.account.base;

import android.graphics.Bitmap;
import android.os.Message;

import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to the plug-in's user check: stat 200 goes to the manager's callback as
 * MSG_GET_USER_INFO_SUCCUSS with the answer's text (activate, forceUpdate); anything else as
 * MSG_GET_USER_INFO_FAIL.
 */
final class UserInfoCallback implements HttpResponed {

	private GetUserInfoManager manager;

	UserInfoCallback(GetUserInfoManager manager, byte unused) {
		this.manager = manager;
	}

	@Override
	public final void respond(HttpConnect conn, Object tag, int connStatus, String in) {
		conn.disconnect();
		GetUserInfoManager.logStatus(manager, connStatus, in);
		// A parse error or any other status leaves this failure message to be sent.
		Message msg = manager.callback.obtainMessage(GetUserInfoManager.MSG_GET_USER_INFO_FAIL);
		if (connStatus == 300) {
			try {
				if (new JSONObject(in).getInt("stat") == 200) {
					msg.what = GetUserInfoManager.MSG_GET_USER_INFO_SUCCUSS;
					msg.obj = in;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		manager.callback.sendMessage(msg);
	}

	/**
	 * Bitmap replies are not used.
	 */
	@Override
	public final void respond(HttpConnect conn, Object tag, int connStatus, Bitmap bitmap) {
	}
}
