/*
 * Turns the login reply into one message for LoginCenter's resultHandler. With connStatus 300 and
 * stat 200, what is 2, obj is the raw body and a Bundle carries uuid, id and needNotify. Stat 400
 * gives 52 with the server msg. Any other stat, a JSON error or another connStatus gives 3 with
 * msg or a network-error string.
 */
package com.vivo.account.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class VivoLoginResponder implements HttpResponed {
	private LoginCenter center;
	
	VivoLoginResponder(LoginCenter center) {
		this.center = center;
	}

	@Override
	public final void respond(HttpConnect con, Object tag, int connStatus, String in) {
		con.disconnect();
		VivoLog.d("LoginCenter", "-----------VivoLoginResponed------------");
		VivoLog.d("LoginCenter","status: " + connStatus + ", msg: " + in);
		String errinfo = "";
		Bundle bd = null;
		// The starting value equals the stat 200 code, so only the other paths change type.
		int type = 2;
		if(connStatus == 300){
        	try {
				JSONObject content = new JSONObject(in);
				int stat = content.getInt("stat");
				switch (stat) {
				case 200:{
					type = 2;
					String openid = content.getString("openid");
					// These values are discarded, but each lookup still throws when its key is
					// missing, which sends the reply to what 3.
					content.getString("authtoken");
					content.getString("name");
					String email = content.getString("email");
					String phonenum = content.getString("phonenum");
					String uuid = content.getString("uuid");
					String id = content.getString("id");
					boolean isSetPwd = (content.getInt("hasPwdPro") == 1)?true:false;
					boolean isVisitor = (content.getInt("visitor") == 1)?true:false;
					// needNotify is true only for a non-visitor whose hasPwdPro is not 1 and who
					// has no email and no phone. For example, visitor 0, hasPwdPro 0, email "" and
					// phonenum "" give true.
					boolean needNotifyUser = (isVisitor == false 
							&& isSetPwd == false 
							&& (email == null || email.isEmpty()) 
							&& (phonenum == null || phonenum.isEmpty())) ? true:false;
					Log.d("LoginCenter", "openid=" + openid);
					
					FunctionUtils.hideSomeCharOfEmail(email);
					FunctionUtils.hideSomeCharOfNameOrPhone(phonenum);
					errinfo = in;
					
					bd = new Bundle();
					bd.putString("uuid", uuid);
					bd.putString("id", id);
					bd.putBoolean("needNotify", needNotifyUser);
					
					break;
				}
				case 400:{
					type = 52;
					errinfo = content.getString("msg");
					break;
				}
				default:{
					type = 3;
					errinfo = content.getString("msg");
				}	
				}
			} catch (JSONException e) {
				e.printStackTrace();
				type = 3;
				errinfo =center.context.getResources().getString(MResource.getIdByName(
						center.context, "string", "vivo_get_data_network_error"));
			}

		}else{
			type = 3;
			errinfo =center.context.getResources().getString(MResource.getIdByName(
					center.context,"string", "vivo_get_data_network_error"));
		}
		
		// No message is sent when resultHandler is null.
		if(center.resultHandler != null){
			Message msg = center.resultHandler.obtainMessage();
			msg.what = type;
			msg.obj = errinfo;
			if(bd != null) {
				msg.setData(bd);
			}
			center.resultHandler.sendMessage(msg);
		}
		
	}
	
	@Override
	public final void respond(HttpConnect con, Object tag, int connStatus, Bitmap bitmap) {
	}

}
