/*
 * Parses the reply to the registration request sent from VerifyPhoneNumActivity and posts one
 * message to its uiHandler: 21 for stat 200, 22 for other stats, and 13 when the body is not valid
 * JSON or the status is 202.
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
 * 网络回调接口实现：注册请求
 */
final class RegisterResponseListener implements HttpResponed{

	private VerifyPhoneNumActivity activity;
	
	RegisterResponseListener(VerifyPhoneNumActivity activity){
		this.activity = activity;
	}
		
	@Override
	public final void respond(HttpConnect conn, Object param, int httpStatus, Bitmap rspBitmap){}	
	
	@Override
	public final void respond(HttpConnect conn, Object param, int httpStatus, String rspStr) {				
		conn.disconnect();
		
		Message msg = activity.uiHandler.obtainMessage();
		Log.d("VerifyMobileNumLog",  "connStatus=" + httpStatus
				+ ", RegisteResponed.in=" + rspStr);
		// Any status other than 300 or 202 leaves what at 0 with no text.
		if(httpStatus == 300){
			try {
				JSONObject obj = new JSONObject (rspStr);				
				int stat = obj.getInt("stat");
				msg.obj = obj.getString("msg");
				switch (stat){
				case 200:	//注册成功
					msg.what = 21;
					break;
				// For stat 554 what stays 0, so VerifyPhoneNumUiHandler takes its default case and
				// only hides the loading dialog, with no toast.
				case 554:	//不设置消息类型
					break;
				default:	//注册失败
					msg.what = 22;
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
