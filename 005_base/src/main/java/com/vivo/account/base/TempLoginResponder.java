/*
 * Turns the reply to a temporary registration request into one message for the caller's Handler.
 * After closing the connection it picks a message code and text. A status of 300 with stat 200
 * gives code 50, a JSON string of selected fields, and a Bundle holding the account, pwd and uuid
 * values. Any other stat gives code 3 with the server's msg. A parse failure or any other status
 * gives code 3 with the localized network error string.
 */
package com.vivo.account.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class TempLoginResponder implements HttpResponed {
	private  LoginCenter loginCenter;
	TempLoginResponder(LoginCenter loginCenter){
		this.loginCenter = loginCenter;
	}
	@Override
	public final void respond(HttpConnect httpConnect, Object obj, int connStatus,
			String strResult) {
		httpConnect.disconnect();
		Bundle bundle = null;
		String content = null;
		// Code 3 is the default for every outcome except a stat 200 reply whose fields all parse.
		int what = 3;
		Log.d("LoginCenter", (new StringBuilder())
				.append("TempLoginResponed,connStatus=").append(connStatus)
				.append("in").toString());
		if (connStatus == 300) {
			try {
				JSONObject jsonobject = new JSONObject(strResult);
				int stat = jsonobject.getInt("stat");
				if (stat == 200) {
					what = 50;
					String openid = jsonobject.getString("openid");
					String authtoken = jsonobject.getString("authtoken");
					String name = jsonobject.getString("name");
					// Only openid, authtoken, name and the two upgrade flags are forwarded as
					// text. Any missing key throws JSONException, so a stat 200 reply lacking,
					// say, uuid ends as code 3 with the network error text and no Bundle.
					JSONObject json = new JSONObject();
					json.put("openid", openid);
					json.put("authtoken", authtoken);
					json.put("name", name);
					json.put("isRemindUpgrade",
							jsonobject.getString("isRemindUpgrade"));
					json.put("isForceUpgrade",
							jsonobject.getString("isForceUpgrade"));
					content = json.toString();
					String username = jsonobject.getString("name");
					String password = jsonobject.getString("pwd");
					String uuid = jsonobject.getString("uuid");
					if (Contants.TEST_FLAG) {
						Log.d("TestLogTAG", new StringBuilder()
								.append("TempLoginResponed, openid=")
								.append(openid).toString());
					}
					bundle = new Bundle();
					bundle.putString("account", username);
					bundle.putString("pwd", password);
					bundle.putString("uuid", uuid);
				} else if (stat == 3)
					content = jsonobject.getString("msg");
				else
					content = jsonobject.getString("msg");
			} catch (JSONException e) {
				e.printStackTrace();
				what = 3;
				content = loginCenter.context.getResources().getString(MResource.getIdByName(this.loginCenter.context, "string",
												   "vivo_get_data_network_error"));
			}
		} else {
			content = loginCenter.context.getResources().getString(MResource.getIdByName(this.loginCenter.context, "string",
											   "vivo_get_data_network_error"));
		}
		// With no callback Handler, the parsed result is dropped.
		if (loginCenter.callbackHandler != null) {
			Message msg = loginCenter.callbackHandler.obtainMessage();
			msg.what = what;
			msg.obj = content;
			if (bundle != null) {
				msg.setData(bundle);
			}
			loginCenter.callbackHandler.sendMessage(msg);
		}
	}
	
	@Override
	public final void respond(HttpConnect httpConnect, Object obj, int connStatus,
			Bitmap bitmap) {
	}
}
