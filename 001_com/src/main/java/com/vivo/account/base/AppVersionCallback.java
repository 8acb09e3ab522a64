/*
 * Turns the server's reply to a version query into exactly one message on the manager's callback
 * handler. The message starts as the failure code. It becomes success only when the connection
 * status is 300 and the JSON stat is 210. Every other path, including malformed JSON, sends the
 * failure message unchanged. The connection is disconnected before anything else is done.
 */
package com.vivo.account.base;

import android.graphics.Bitmap;
import android.os.Message;

import com.vivo.account.base.model.MAppUpdateInfo;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to the plug-in's version query: an offered update goes to the manager's callback as
 * MSG_GET_APP_VERSION_SUCCUSS with its MAppUpdateInfo; no update, an error or no network as
 * MSG_GET_APP_VERSION_FAIL.
 */
final class AppVersionCallback implements HttpResponed {

	/**
	 * Gives access to the callback handler and the status logger; set once in the constructor.
	 */
	private GetAppVersionManager manager;

	/**
	 * The byte argument is never read.
	 */
	AppVersionCallback(GetAppVersionManager manager, byte unused) {
		this.manager = manager;
	}

	@Override
	public final void respond(HttpConnect conn, Object tag, int connStatus, String in) {
		conn.disconnect();
		GetAppVersionManager.logStatus(manager, connStatus, in);
		// Obtained before parsing so that every path, including a JSON exception, ends by sending
		// this one message.
		Message msg = manager.callback.obtainMessage(GetAppVersionManager.MSG_GET_APP_VERSION_FAIL);
		if (connStatus == 300) {
			try {
				JSONObject json = new JSONObject(in);
				MAppUpdateInfo info = new MAppUpdateInfo();
				// getInt throws JSONException when stat is missing or not a number, and that
				// leaves the failure message in place.
				info.stat = json.getInt("stat");
				// 210: a newer version is offered
				if (info.stat == 210) {
					// Missing fields fall back to defaults: level to "1", size and mode to -1, and
					// the text fields to null.
					info.level = json.optString("level", "1");
					info.version = json.optString("version", null);
					info.vercode = json.optString("vercode", null);
					info.filename = json.optString("filename", null);
					info.size = json.optInt("size", -1);
					info.md5 = json.optString("md5", null);
					info.lowMd5 = json.optString("lowMd5", null);
					info.mode = json.optInt("mode", -1);
					info.description = json.optString("description", null);
					info.durl = json.optString("durl", null);
					info.msg = json.optString("msg", null);
					msg.what = GetAppVersionManager.MSG_GET_APP_VERSION_SUCCUSS;
					msg.obj = info;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		manager.callback.sendMessage(msg);
	}

	/**
	 * Bitmap replies are ignored; this callback handles only text.
	 */
	@Override
	public final void respond(HttpConnect conn, Object tag, int connStatus, Bitmap bitmap) {
	}
}
