/*
 * Turns the HTTP reply to a password reset into a message for the activity's uiHandler. Status 300
 * carries a JSON body: stat 200 gives 27 and any other stat gives 28, each with the server's msg
 * as text. Unparsable JSON or status 202 gives 13 with a network-error string.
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

final class SetPassWordResponse implements HttpResponed {
	
	/**
	 * SetPassWordActivity
	 */
	private SetPassWordActivity activity;
	
	/**
	 * 构造器
	 * 
	 * @param activity
	 */
	SetPassWordResponse(SetPassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void respond(HttpConnect connect, Object obj,
			int connStatus, String result) {
		// The connection is closed first, and only the result string is used after this.
		connect.disconnect();
		Log.d("SetPassWordActivity", "connStatus=" + connStatus + ", CommitEmailResponed.in="
				+ result);

		Message msg = activity.uiHandler.obtainMessage();
		// For any status other than 300 or 202, the message is sent with what left at 0 and obj
		// null.
		if (connStatus == 300) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				int stat = jsonObject.getInt("stat");
				// If "msg" is missing, getString throws and the JSONException branch runs, even
				// though stat was read.
				String message = jsonObject.getString("msg");
				msg.obj = message;
				switch (stat) {
				case 200:
					msg.what = 27;
					break;
				default:
					msg.what = 28;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				msg.what = 13;
				msg.obj = activity.context.getString(
						MResource.getIdByName(activity.getApplication(), "string",
								"vivo_get_data_network_error"));
			}
		} else if (connStatus == 202) {
			msg.what = 13;
			msg.obj = activity.context.getString(
					MResource.getIdByName(activity.getApplication(), "string",
							"vivo_get_data_network_error"));
		}
		Log.d("SetPassWordActivity", "message.obj =" + msg.obj);
		activity.uiHandler.sendMessage(msg);
	}

	@Override
	public final void respond(HttpConnect connect, Object obj,
			int connStatus, Bitmap bitmap) {
	}

}
