/*
 * Turns the verification-code reply into one message for resultHandler and records event "015"
 * through FunctionUtils.saveEventValues. For connStatus 300, obj holds the server msg; stat 200
 * gives what 21 and other stats give 22. Unparsable JSON and connStatus 202 give 13 with a
 * network-error string.
 */
package com.vivo.account.base;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class VerifyCodeResponder implements HttpResponed {

	private GetVerifyCodeManager manager;
	
	VerifyCodeResponder(GetVerifyCodeManager manager) {
		this.manager = manager;
	}
	
	@Override
	public final void respond(HttpConnect con, Object tag, int connStatus,
			String in) {
		con.disconnect();
		// The message is always sent; for stat 554, or for a connStatus other than 300 and 202,
		// what stays 0.
		Message msg = manager.resultHandler.obtainMessage();
		Log.d("GetVerifyCodeManager", "connStatus=" + connStatus + ", RegisteResponed.in=" + in);
		if(connStatus == 300){
        	try {
				JSONObject content = new JSONObject(in);

				int stat = content.getInt("stat");
				// msg is read before the switch, so a reply without it takes the 13 path even when
				// stat is 200.
				msg.obj = content.getString("msg");
				switch (stat) {
					case 200: {
						msg.what = 21;
						// The event value is "1" for stat 200 and "0" for every other stat except
						// 554.
						FunctionUtils.saveEventValues("015", "1", manager.context);
						break;
					}
				default:{
					// stat 554 is neither counted nor given a result code
					if (stat != 554) {
						FunctionUtils.saveEventValues("015", "0", manager.context);
						msg.what = 22;
					}
					break;
				}	
				}
			} catch (JSONException e) {
				e.printStackTrace();
				msg.what = 13;
				msg.obj =manager.context.getString(MResource.getIdByName(
						manager.context, "string",
						"vivo_get_data_network_error"));
			}
		} else if(connStatus == 202){
    		Log.i("GetVerifyCodeManager", "message.obj =" + msg.obj);
    		msg.what = 13;
    		msg.obj =manager.context.getString(MResource.getIdByName(
					manager.context, "string",
					"vivo_get_data_network_error"));
    	}
		manager.resultHandler.sendMessage(msg);
	}

	@Override
	public final void respond(HttpConnect con, Object tag, int connStatus,
			Bitmap bitmap) {
		
	}
}
