/*
 * HTTP callback for the contact submission that closes the connection and sends exactly one
 * message to the activity's handler. Status 300 with a parseable body sends what 0 when stat is
 * 200 and what 1 otherwise, both carrying the server's msg text. Any other status, or a JSON
 * error, sends what 1 with the no-network string instead.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class CommitUserContactResponse implements HttpResponed {
	private CommitUserContactActivity activity;

	CommitUserContactResponse(CommitUserContactActivity activity) {
		this.activity = activity;
	}

	/**
	 * Bitmap replies are ignored.
	 */
	public void respond(HttpConnect connect, Object userdata, int connStatus,
			Bitmap bitmap) {
	}

	public void respond(HttpConnect connect, Object userdata, int connStatus,
			String result) {
		connect.disconnect();
		Message msg = this.activity.handler.obtainMessage();
		if (connStatus == 300) {
			try {
				JSONObject data = new JSONObject(result);
				int stat = data.getInt("stat");
				msg.obj = data.getString("msg");
				if (stat == 200)
					msg.what = 0;
				else
					msg.what = 1;
				this.activity.handler.sendMessage(msg);
				// Returning here keeps the fallback below from sending a second message.
				return;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// 连接失败或解析出错
		msg.what = 1;
		msg.obj = this.activity.getString(MResource.getIdByName(
				this.activity.getApplication(), "string",
				"vivo_no_network_title"));
		this.activity.handler.sendMessage(msg);
	}
}
