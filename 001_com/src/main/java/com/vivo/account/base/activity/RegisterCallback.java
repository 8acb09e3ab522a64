/*
 * Handles the text reply to a registration request for SetpwdActivity: it parses the JSON, on
 * success stores the token and account details on the activity and hands back a result, then sends
 * one message to the activity's callbackHandler. Message 27 means success, 28 a failure reported
 * by the server with its text, and 13 a parse or network failure.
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

/**
 * 网络回调接口实现：注册
 */
final class RegisterCallback implements HttpResponed{

	private SetpwdActivity activity;
	
	RegisterCallback(SetpwdActivity activity){
		this.activity = activity;
	}
		
	@Override
	public final void respond(HttpConnect conn, Object param, int httpStatus, Bitmap rspBitmap){}
	
	@Override
	public final void respond(HttpConnect conn, Object param, int httpStatus, String rspStr) {
		
		// The connection is closed before parsing, so nothing later reads from it.
		conn.disconnect();
		
		Message msg = activity.callbackHandler.obtainMessage();
		Log.d("SetPassWordActivityLog",  "CommitVerifyCodeResponed,connStatus=" + httpStatus);
		// Only statuses 300 and 202 set a message type; any other status sends the message with
		// its default what of 0 and no text.
		if(httpStatus == 300){
			try {
				JSONObject obj = new JSONObject (rspStr);
				int stat = obj.getInt ("stat");
				// msg.obj first holds the server's text, which the handler shows as a toast for
				// both 27 and 28.
				msg.obj = obj.getString ("msg");				
				switch (stat){
				case 200:
					activity.authToken = obj.getString ("authtoken");
					String openid = obj.getString ("openid");
					String userId = obj.getString("id");
					String uuid = obj.getString ("uuid");
					String name = obj.getString ("name");
					String email = obj.getString ("email");
					String phonenum = obj.getString ("phonenum");
					
					activity.resultMap = new HashMap<String, String> ();
					// The display name is the first non-empty one of name, phonenum and email;
					// e.g. an empty name with a phone number gives the phone number.
					if(name != null && !name.equals("")){
						name = name;
					}else if(phonenum != null && !phonenum.equals("")){
						name = phonenum;
					}else {
						name = email;
					}
					
					activity.resultMap.put ("id", userId);
					activity.resultMap.put ("uuid", uuid);
					activity.resultMap.put ("name", name);
					activity.resultMap.put ("email", email);
					activity.resultMap.put ("phonenum", phonenum);
					activity.resultMap.put ("vivoToken", activity.authToken);
					
					// If "sk" is missing, getString throws and the catch turns the reply into
					// message 13, even though authToken and resultMap were already set above.
					activity.accountManager.setLoginSk (obj.getString ("sk"));
					JSONObject success = new JSONObject();
					success.put("id", userId);
					success.put("openid", openid);
					success.put("authtoken", activity.authToken);
					// The returned result masks part of the name; resultMap keeps it in full.
					success.put("name",FunctionUtils.hideSomeCharOfEmail(name));
					
					String	strResult = success.toString ();
					// returnResult runs before message 27 is sent, so the result is handed back
					// before the handler shows the toast.
					activity.returnResult(activity.resultMap, strResult);
					msg.what = 27;
					break;
				default:
					msg.what = 28;
					break;
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				msg.what = 13;
				msg.obj = activity.getString(MResource.getIdByName	(activity.getApplication(), "string", "vivo_get_data_network_error"));
			}
		}else if(httpStatus == 202){
			Log.i ("SetPassWordActivityLog", "message.obj =" + msg.obj);
			msg.what = 13;
			msg.obj = activity.getString(MResource.getIdByName	(activity.getApplication(), "string", "vivo_get_data_network_error"));
		}
		activity.callbackHandler.sendMessage(msg);
	}

}
