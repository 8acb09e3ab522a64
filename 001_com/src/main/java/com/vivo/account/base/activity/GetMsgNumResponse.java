/*
 * Handles the HTTP reply that supplies the number RegisterOneKeyActivity must send its
 * registration SMS to. The reply becomes one message on the activity's callbackHandler, where
 * RegisterUiHandler acts on it. Code 11 means the number was stored in userAccount, and
 * RegisterUiHandler then sends the SMS. Code 12 means a server or parse error. Code 13 is posted
 * when connStatus is 202.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class GetMsgNumResponse implements HttpResponed {
	private RegisterOneKeyActivity activity;

	private GetMsgNumResponse(RegisterOneKeyActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is unused; it only selects this package-visible overload, which delegates
	 * to the private constructor.
	 */
	GetMsgNumResponse(RegisterOneKeyActivity activity, byte b) {
		this(activity);
	}

	public final void respond(HttpConnect conn, Object ridStr,
			int connStatus, Bitmap preResult) {
	}

	public final void respond(HttpConnect conn, Object ridStr,
			int connStatus, String preResult) {
		conn.disconnect();
		// If the activity is closing, nothing is posted, so no UI work runs on a finishing screen.
		if (this.activity.isFinishing()) {
			Log.d("RegisterOneKeyActivity", "Finishing");
			return;
		}
		Message msg = this.activity.callbackHandler.obtainMessage();
		VivoLog.d("RegisterOneKeyActivity",
				"--------GetMsgnumInfoResponed----------");
		VivoLog.d("RegisterOneKeyActivity", "connStatus=" + connStatus
				+ ", RegisteResponed.in=" + preResult);
		// Any connStatus other than 300 or 202 leaves what at 0 from obtainMessage, which
		// RegisterUiHandler's switch only logs as unsupported.
		if (connStatus == 300) {
			try {
				JSONObject result = new JSONObject(preResult);
				int stat = result.getInt("stat");
				switch (stat) {
				case 200:
					msg.what = 11;
					activity.userAccount = result.getString("number");
					break;
				case 404:
					msg.what = 12;
					break;
				default:
					msg.obj = result.getString("msg");
					msg.what = 12;
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				msg.what = 12;
				msg.obj = this.activity.getString(MResource.getIdByName(
						this.activity.getApplication(), "string",
						"vivo_get_data_network_error"));
			}
		} else if (connStatus == 202) {
			msg.what = 13;
			msg.obj = this.activity.getString(MResource.getIdByName(
					this.activity.getApplication(), "string",
					"vivo_get_data_network_error"));
		}
		Log.d("RegisterOneKeyActivity", "message.obj =" + msg.obj);
		this.activity.callbackHandler.sendMessage(msg);
	}
}
