/*
 * HTTP callback for submitting the verification code that closes the connection and posts one
 * message to uiHandler. Status 300 with stat 200 sends what 9 carrying the whole reply JSON.
 * Another stat sends what 10 with the server's msg. A JSON error or status 202 sends what 13 with
 * a network-error string, and other statuses send the message unchanged.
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

final class VerifyPhoneCodeResponse implements HttpResponed {
	private VerifyPhoneNumActivity activity;

	private VerifyPhoneCodeResponse(VerifyPhoneNumActivity activity) {
		this.activity = activity;
	}

	public void respond(HttpConnect connect, Object userdata, int connStatus,
			Bitmap bitmap) {
	}

	public void respond(HttpConnect connect, Object userdata, int connStatus,
			String result) {
		connect.disconnect();
		Message msg = this.activity.uiHandler.obtainMessage();
		Log.d("VerifyMobileNumLog", "CommitVerifyCodeResponed" + ",connStatus="
				+ connStatus + ", RegisteResponed.");
		if (connStatus == 0x12C) {
			JSONObject data;
			try {
				data = new JSONObject(result);
				int stat = data.getInt("stat");
				msg.obj = data.getString("msg");
				switch (stat) {
				case 200:
					// The whole reply replaces msg so VerifyPhoneUiHandler can read msg from it
					// and also return the full text as LoginResult.
					msg.obj = data.toString();
					msg.what = 9;
					break;
				default:
					msg.what = 10;
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A parse failure is reported the same way as a failed connection.
				msg.what = 13;
				msg.obj = this.activity.getString(MResource.getIdByName(
						this.activity.getApplication(), "string",
						"vivo_get_data_network_error"));
			}
		} else if (connStatus == 0xCA) {
			// obj has not been assigned yet, so this logs null.
			Log.i("VerifyMobileNumLog", "message.obj =" + msg.obj);
			msg.what = 13;
			msg.obj = this.activity.getString(MResource.getIdByName(
					this.activity.getApplication(), "string",
					"vivo_get_data_network_error"));
		}
		this.activity.uiHandler.sendMessage(msg);
	}
}
