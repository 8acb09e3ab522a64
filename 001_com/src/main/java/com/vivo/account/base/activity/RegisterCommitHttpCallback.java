/*
 * Turns a finished HTTP reply into a message on the activity's verifyCodeHandler. connStatus 300
 * with stat 200 becomes code 14 carrying the raw body. Any other stat, or unparsable JSON, becomes
 * code 15 with a text, and connStatus 202 becomes code 13. The bitmap overload does nothing.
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

final class RegisterCommitHttpCallback implements HttpResponed {
	
	private PhoneRegisterCommitActivity activity;
	private RegisterCommitHttpCallback(
			PhoneRegisterCommitActivity activity) {
		super();
		this.activity = activity;
	}

	RegisterCommitHttpCallback(PhoneRegisterCommitActivity activity, byte unused) {
		this(activity);
	}

	public void respond(HttpConnect httpConnect, Object source, int connStatus,
			String in) {
		// The connection is closed first, even when the activity is finishing and no message is
		// sent.
		httpConnect.disconnect();
		if (activity.isFinishing()) {
			Log.d("PhoneRegisterCommitActivity", "Finishing");
		} else {
			// obtainMessage leaves what at 0, so any other connStatus posts a code-0 message with
			// no obj.
			Message message = activity.verifyCodeHandler.obtainMessage();
			Log.d("PhoneRegisterCommitActivity", "connStatus=" + connStatus
					+ ", GetNickNameInfoRegisteResponed.in=" + in);
			if (connStatus == 300) {
				try {
					JSONObject jsonObject = new JSONObject(in);
					int stat;
					stat = jsonObject.getInt("stat");
					String msg;
					switch (stat) {
					case 200:
						message.what = 14;
						message.obj = in;
						break;
					default:
						// A reply without msg throws here and falls into the catch, which still
						// yields code 15.
						msg = jsonObject.getString("msg");
						message.what = 15;
						message.obj = msg;
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					message.what = 15;
					message.obj = activity
							.getString(MResource.getIdByName(
									activity.getApplication(), "string",
									"vivo_get_data_network_error"));
				}
			} else if (connStatus == 202) {
				message.what = 13;
				message.obj = activity.getString(MResource.getIdByName(
						activity.getApplication(), "string",
						"vivo_get_data_network_error"));
			}
			Log.d("PhoneRegisterCommitActivity", "message.obj ="
					+ message.obj);
			activity.verifyCodeHandler.sendMessage(message);
		}
	}
	
	public void respond(HttpConnect httpConnect, Object source, int connStatus, Bitmap bitmap) {
	}

}
