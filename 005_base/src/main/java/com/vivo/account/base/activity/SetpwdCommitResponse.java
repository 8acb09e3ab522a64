/*
 * HTTP callback for the set-password request that closes the connection and sends one message to
 * the activity's callbackHandler. Status 300 (0x12C) with stat 200 stores the auth token, fills
 * activity.resultMap, builds a JSON summary, hands both to returnResult and sends what 27. Another
 * stat sends what 28 with the server's msg. A JSON error or status 202 (0xCA) sends what 13 with a
 * network-error string, and other statuses send the message unchanged.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class SetpwdCommitResponse implements HttpResponed {
	private SetpwdActivity activity;

	SetpwdCommitResponse(SetpwdActivity activity) {
		this.activity = activity;
	}

	public void respond(HttpConnect connect, Object userdata, int connStatus,
			Bitmap bitmap) {
	}

	public void respond(HttpConnect connect, Object userdata, int connStatus,
			String result) {
		connect.disconnect();
		Message msg = this.activity.callbackHandler.obtainMessage();
		Log.d("SetPassWordActivityLog", "CommitVerifyCodeResponed" + ",connStatus="
				+ connStatus + ", RegisteResponed.");
		if (connStatus == 0x12C) {
			JSONObject data;
			try {
				data = new JSONObject(result);
				int stat = data.getInt("stat");
				// obj is set before the switch, so a non-200 stat carries the server's text.
				msg.obj = data.getString("msg");

				switch (stat) {
				case 200:
					
					// The token is stored before the other fields are read, so a missing field
					// below throws, leading to what 13 with the token already set.
					activity.authToken = data.getString("authtoken");
					
					String openid = data.getString("openid");
					String id = data.getString("id");
					String uuid = data.getString("uuid");
					String name = data.getString("name");
					String email = data.getString("email");
					String phonenum = data.getString("phonenum");
					String account = "";
				
					activity.resultMap = new HashMap<String, String>();
					// 显示名依次取用户名、手机号、邮箱
					if (name != null && !name.equals("")){
						account = name;
					}else if (phonenum != null &&!phonenum.equals("")){
						account = phonenum;
					}else {
						account = email;
					}
					
					activity.resultMap.put("id", id);
					activity.resultMap.put("uuid", uuid);
					activity.resultMap.put("name", account);
					activity.resultMap.put("email", email);
					activity.resultMap.put("phonenum", phonenum);
					activity.resultMap.put("vivoToken", activity.authToken);

					JSONObject jsonRes = new JSONObject();
					jsonRes.put("id", id);
					jsonRes.put("openid", openid);
					jsonRes.put("authtoken", activity.authToken);
					String Psdaccount = account;
					// Only the JSON string gets the masked name from hideSomeCharOfEmail;
					// resultMap keeps the full account.
					jsonRes.put("name", FunctionUtils.hideSomeCharOfEmail(Psdaccount));
					
					String jsonStr = jsonRes.toString();
					
					// returnResult is called before what 27 is queued, so the result is handed
					// over before the UI handler reacts.
					activity.returnResult(activity.resultMap, jsonStr);
					
					msg.what = 27;

					break;
				default:
					msg.what = 28;
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A parse error anywhere in the block replaces obj with the network-error string.
				msg.what = 13;
				msg.obj = activity.getString(MResource.getIdByName(
						activity.getApplication(), "string",
						"vivo_get_data_network_error"));
			}
		} else if (connStatus == 0xCA) {
			// obj is still unset here, so the log shows null.
			Log.i("SetPassWordActivityLog", "message.obj =" + msg.obj);
			msg.what = 13;
			msg.obj = activity.getString(MResource.getIdByName(
					activity.getApplication(), "string",
					"vivo_get_data_network_error"));
		}
		activity.callbackHandler.sendMessage(msg);
	}
}
