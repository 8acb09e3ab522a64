/*
 * Handles the HTTP reply that reports whether the one-key SMS registration has finished. On stat
 * 200 it stores the new account's token, ids and login key on bbkAccountManager and saves the
 * account under a display name. It then passes a result map and a JSON string to returnResult and
 * posts code 7. Other outcomes post 404, 512, 8, 13 or 51 to callbackHandler. There
 * RegisterUiHandler either polls again, reports the failure or goes on to fetch sub-accounts.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class GetMsgStatResponse implements HttpResponed {
	private RegisterOneKeyActivity activity;

	private GetMsgStatResponse(RegisterOneKeyActivity activity) {
		this.activity = activity;
	}

	GetMsgStatResponse(RegisterOneKeyActivity activity, byte b) {
		this(activity);
	}

	public final void respond(HttpConnect conn, Object ridStr,
			int connStatus, Bitmap preResult) {
	}

	public final void respond(HttpConnect conn, Object ridStr,
			int connStatus, String preResult) {
		conn.disconnect();
		if (this.activity.isFinishing()) {
			Log.d("RegisterOneKeyActivity", "Finishing");
			return;
		}
		Message msg = this.activity.callbackHandler.obtainMessage();
		VivoLog.d("RegisterOneKeyActivity",
				"--------GetMsgstatInfoResponed----------");
		VivoLog.d("RegisterOneKeyActivity", "connStatus=" + connStatus
				+ ", RegisteResponed.in=" + preResult);
		if (connStatus == 300) {
			try {
				JSONObject result = new JSONObject(preResult);
				int stat = result.getInt("stat");
				// msg is read before the switch, so it must be present even on stat 200; if the
				// key is missing, getString throws and the catch posts code 8 instead.
				msg.obj = result.getString("msg");
				switch (stat) {
				case 200:
					msg.what = 7;
					activity.authToken = result.getString("authtoken");
					String openid = result.getString("openid");
					String id = result.getString("id");
					String uuid = result.getString("uuid");
					String name = result.getString("name");
					String email = result.getString("email");
					String phonenum = result.getString("phonenum");
	                activity.resultMap = new HashMap();
	                // Picks a display name: the server name, else the phone number, else the
	                // email. For example, name "" and phonenum "" gives the email.
	                if (name == null || name.equals("")) {
	                    if (phonenum == null || phonenum.equals("")) {
	                        name = email;
	                    } else {
	                        name = phonenum;
	                    }
	                }

	                activity.resultMap.put("id", id);
	                activity.resultMap.put("uuid", uuid);
	                activity.resultMap.put("name", name);
	                activity.resultMap.put("email", email);
	                activity.resultMap.put("phonenum", phonenum);
	                activity.resultMap.put("vivoToken", activity.authToken);
	                // tmpJson holds only id, openid, authtoken and the masked name, and becomes
	                // the response string passed to returnResult.
	                JSONObject tmpJson = new JSONObject();
	                tmpJson.put("id", id);
	                tmpJson.put("openid", openid);
	                tmpJson.put("authtoken",  activity.authToken);
	                tmpJson.put("name", FunctionUtils.hideSomeCharOfEmail(name));

	                activity.bbkAccountManager.setUuid(uuid);
	                activity.bbkAccountManager.setLoginSk(result.getString("sk"));
	                activity.bbkAccountManager.setmainOpenId(openid);
	                activity.bbkAccountManager.setMainToken( activity.authToken);
					activity.bbkAccountManager.setToken( activity.authToken);
					activity.bbkAccountManager.setLoginSk(result.getString("sk"));
					activity.bbkAccountManager.setUuid(uuid);
					activity.bbkAccountManager.setAccountId(id);
	                // The account is saved under the chosen display name, with the password the
	                // activity registered with.
	                activity.bbkAccountManager.saveAccount(name,
	                		 activity.registerPwd, null);
	                String vivoResponse = tmpJson.toString();
	                activity.returnResult(activity.resultMap, vivoResponse,
	                		phonenum);
					break;
				// 404 and 512 are posted unchanged as message codes. RegisterUiHandler re-sends
				// dialog message 6 on 404 until timedOut, and shows the vivo_phone_exist_wrong tip
				// on 512.
				case 404:
					msg.what = 404;
					break;
				case 512:
					msg.what = 512;
					break;
				default:
					msg.obj = result.getString("msg");
					msg.what = 8;
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				msg.what = 8;
				msg.obj = this.activity.getString(MResource.getIdByName(
						this.activity.getApplication(), "string",
						"vivo_get_data_network_error"));
			}
		} else if (connStatus == 202) {
			// On 202 the connection type picks the code. Type 0 posts 13, which opens the
			// network-failure dialog. Any other type posts 51, which retries after 2 seconds until
			// the activity times out.
			if (NetworkUtilities.getConnectionType(this.activity) == 0) {
				msg.what = 13;
				msg.obj = this.activity.getString(MResource.getIdByName(
						this.activity.getApplication(), "string",
						"vivo_get_data_network_error"));
			} else {
				msg.what = 51;
				msg.obj = this.activity.getString(MResource.getIdByName(
						this.activity.getApplication(), "string",
						"vivo_get_data_network_error"));
			}
		}
		Log.d("RegisterOneKeyActivity", "message.obj =" + msg.obj);
		this.activity.callbackHandler.sendMessage(msg);
	}
}
