/*
 * HTTP callback for requesting a verification code that closes the connection and posts one
 * message to uiHandler. Status 300 with stat 200 sends what 21, and another stat sends what 22,
 * both carrying the server's msg. A JSON error or status 202 sends what 13 with a network-error
 * string.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class VerifyPhoneSendResponse implements HttpResponed {

	private VerifyPhoneNumActivity activity;

	private VerifyPhoneSendResponse(VerifyPhoneNumActivity _activity) {
		this.activity = _activity;
	}

	public void respond(HttpConnect connect, Object userdata, int connStatus,
			Bitmap bitmap) {
	}

	public void respond(HttpConnect connect, Object userdata, int connStatus,
			String result) {
		connect.disconnect();
		Message msg = this.activity.uiHandler.obtainMessage();
		Log.d("VerifyMobileNumLog", "connStatus=" + connStatus
				+ ", RegisteResponed.");
		if (connStatus == 0x12C) {
			JSONObject data;
			try {
				data = new JSONObject(result);
				int stat = data.getInt("stat");
				msg.obj = data.getString("msg");
				switch (stat) {
				case 200:
					msg.what = 21;
					break;
				default:
					// For stat 554 (0x22A), what stays 0, so the message still goes out with the
					// server's msg and reaches the UI handler's default branch.
					if (stat != 0x22A) {
						msg.what = 22;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				msg.what = 13;
				msg.obj = this.activity.getString(MResource.getIdByName(
						this.activity.getApplication(), "string",
						"vivo_get_data_network_error"));
			}
		} else if (connStatus == 0xCA) {
			Log.i("VerifyMobileNumLog", "message.obj =" + msg.obj);
			// Status 202 reuses the parse-failure path; other statuses send the message with what
			// 0.
			msg.what = 13;
			msg.obj = this.activity.getString(MResource.getIdByName(
					this.activity.getApplication(), "string",
					"vivo_get_data_network_error"));
		}
		this.activity.uiHandler.sendMessage(msg);
	}
}
