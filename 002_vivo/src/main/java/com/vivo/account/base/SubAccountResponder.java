/*
 * Turns the sub-account reply into one message for resultHandler. JSON stat 200 gives what 14 with
 * the raw body. Any other stat gives 15 with the server msg, and unparsable JSON gives 15 with a
 * network-error string. connStatus 202 gives 13 with that string.
 */
package com.vivo.account.base;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class SubAccountResponder implements HttpResponed {
	
    private GetSubAccountCenter center;
    
	SubAccountResponder(GetSubAccountCenter center) {
		this.center = center;
	}

	@Override
	public final void respond(HttpConnect con, Object tag, int connStatus, String in) {
		con.disconnect();
		// The message is always sent; for a connStatus other than 300 or 202 it goes out with what
		// 0 and a null obj.
		Message msg = center.resultHandler.obtainMessage();
		VivoLog.d("GetSubAccountCenter", "-------------GetSubAccountInfoResponed----------");
		VivoLog.d("GetSubAccountCenter","status: " + connStatus + ", msg: " + in);
		if(connStatus == 300) {
			try {
				JSONObject content = new JSONObject(in);
				int stat = content.getInt("stat");
				switch (stat) {
				case 200:{
					msg.what = 14;
					msg.obj = in;
					break;
				}
				default:{
					msg.obj = content.getString("msg");
					msg.what = 15;
					break;
				}	
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A body that is not valid JSON or has no stat is reported like a server failure,
				// with code 15.
				msg.what = 15;
				msg.obj =center.context.getString(MResource.getIdByName(
						center.context, "string",
						"vivo_get_data_network_error"));
			}
		} else if(connStatus == 202) {
			msg.what = 13;
			msg.obj =center.context.getString(MResource.getIdByName(
					center.context, "string",
					"vivo_get_data_network_error"));
		}
		Log.d("GetSubAccountCenter", "message.obj =" + msg.obj);
		center.resultHandler.sendMessage(msg);
	}

	@Override
	public final void respond(HttpConnect con, Object tag, int connStatus, Bitmap bitmap) {
		
	}
}
