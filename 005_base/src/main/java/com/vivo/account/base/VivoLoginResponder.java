/*
 * Turns the reply to an account login request into one message for the caller's Handler. After
 * closing the connection it picks a code and text. Status 300 with stat 200 gives code 2 with the
 * whole response text and a Bundle of uuid, id and needNotify. Stat 400 gives code 52 and other
 * stats give code 3, both with the server's msg. A parse failure or any other status gives code 3
 * with the localized network error string.
 */
package com.vivo.account.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class VivoLoginResponder implements HttpResponed {
	private LoginCenter loginCenter;

	VivoLoginResponder(LoginCenter loginCenter) {
		this.loginCenter = loginCenter;
	}

	@Override
	public final void respond(HttpConnect httpConnect, Object requestStateData,
			int connStatus, String strResult) {
		httpConnect.disconnect();
		Bundle bundle = null;
		String content = null;
		int what = 3;
		Log.d("LoginCenter",
				(new StringBuilder()).append("VivoLoginResponed,connStatus=")
						.append(connStatus).append("in")
						.toString());
		if (connStatus == 300) {
			try {
				JSONObject jsonobject = new JSONObject(strResult);
				int stat = jsonobject.getInt("stat");
				if (stat == 200) {
					what = 2;
					String openid = jsonobject.getString("openid");
					// The returned values are not kept, but each getString call still throws
					// JSONException if its key is missing, which turns a stat 200 reply into code
					// 3.
					jsonobject.getString("authtoken");
					jsonobject.getString("name");
					String email = jsonobject.getString("email");
					String phonenum = jsonobject.getString("phonenum");
					String uuid = jsonobject.getString("uuid");
					String id = jsonobject.getString("id");
					boolean hasPwdPro;
					if (jsonobject.getInt("hasPwdPro") == 1)
						hasPwdPro = true;
					else
						hasPwdPro = false;
					boolean isVisitor;
					if (jsonobject.getInt("visitor") == 1)
						isVisitor = true;
					else
						isVisitor = false;
					// needNotify is the negation of this, so it is true only for a non-visitor
					// without hasPwdPro whose email and phonenum are both empty. For example,
					// visitor 0, hasPwdPro 0, email "" and phonenum "" give needNotify true.
					boolean hasEmailorPhone = ((isVisitor || hasPwdPro || (email != null && !email
							.isEmpty())) || (phonenum != null && !phonenum
								.isEmpty()));
					if (Contants.TEST_FLAG) {
						Log.d("TestLogTAG", (new StringBuilder())
								.append("VivoLoginResponed, openid=").append(
										openid).toString());
					}

					FunctionUtils.hideSomeCharOfEmail(email);
					FunctionUtils.hideSomeCharOfNameOrPhone(phonenum);
					// The receiver gets the raw response text, including fields not copied into
					// the Bundle.
					content = strResult;
					bundle = new Bundle();
					bundle.putString("uuid", uuid);
					bundle.putString("id", id);
					bundle.putBoolean("needNotify", !hasEmailorPhone);
				} else if (stat == 400) {
					what = 52;
					content = jsonobject.getString("msg");
				} else {
					what = 3;
					content = jsonobject.getString("msg");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				what = 3;
				content = (loginCenter.context
						.getResources().getString(MResource.getIdByName(this.loginCenter.context, "string", "vivo_get_data_network_error")));
			}
		} else {
			content = (loginCenter.context
					.getResources().getString(MResource.getIdByName(this.loginCenter.context, "string", "vivo_get_data_network_error")));
		}
		// With no callback Handler, the result is dropped.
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
	public final void respond(HttpConnect httpConnect, Object requestStateData,
			int responseStatus, Bitmap bitmap) {
	}

}
