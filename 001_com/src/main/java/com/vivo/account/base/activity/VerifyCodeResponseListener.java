/*
 * Parses the reply to a submitted verification code and posts one message to
 * VerifyPhoneNumActivity's uiHandler: 9 for stat 200, 10 for other stats, and 13 for invalid JSON
 * or status 202.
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

/**
 * 网络回调接口实现：提交验证码
 */
final class VerifyCodeResponseListener implements HttpResponed{

	private VerifyPhoneNumActivity activity;
	
	VerifyCodeResponseListener(VerifyPhoneNumActivity activity){
		this.activity = activity;
	}
		
	@Override
	public final void respond(HttpConnect conn, Object param, int httpStatus, Bitmap rspBitmap){}	
	
	@Override
	public final void respond(HttpConnect conn, Object param, int httpStatus, String rspStr) {		
		conn.disconnect();		
		Message msg = activity.uiHandler.obtainMessage();
		Log.d ("VerifyMobileNumLog", "CommitVerifyCodeResponed,connStatus=" + httpStatus);
		// Any other status leaves what at 0, which the UI handler treats as unknown and only hides
		// the loading dialog.
		if(httpStatus == 300){
			try {
				JSONObject obj = new JSONObject(rspStr);
				int stat = obj.getInt("stat");
				msg.obj = obj.getString("msg");				
				switch (stat){
				case 200:
					// On success obj carries the whole JSON reply, not just msg, because the UI
					// handler reads "sk" and "msg" from it and returns it as the login result.
					msg.obj = obj.toString();
					msg.what = 9;
					break;
				default:
					msg.what = 10;
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				msg.what = 13;
				msg.obj = activity.getString(MResource.getIdByName(
						activity.getApplication(), "string", "vivo_get_data_network_error"));
			}
		}else if(httpStatus == 202){
			Log.i ("VerifyMobileNumLog", "message.obj =" + msg.obj);
			msg.what = 13;
			msg.obj = activity.getString(MResource.getIdByName(
					activity.getApplication(), "string", "vivo_get_data_network_error"));
		}
		activity.uiHandler.sendMessage(msg);
	}

}
