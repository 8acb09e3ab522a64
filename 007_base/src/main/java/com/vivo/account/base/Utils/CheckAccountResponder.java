/*
 * Turns the HTTP result of the account check into a Message for the callbackHandler of the shared
 * CommitInfoMethods. respond closes the connection, picks a message code from the status and JSON
 * body, logs it and sends the message on every path, so the handler always hears back.
 */
package com.vivo.account.base.Utils;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

//http请求回调处理
final class CheckAccountResponder implements HttpResponed {

	private CommitInfoMethods methods;
	private CheckAccountResponder(CommitInfoMethods methods){
		this.methods=methods;
	}
	
	@Override
	public void respond(HttpConnect conn, Object reqObj,
			int connStatus, String response) {
		// 关闭连接，释放资源
		conn.disconnect();
		Message message = methods.callbackHandler.obtainMessage();
		Log.d(CommitInfoMethods.TAG,"connStatus="+connStatus+", checkAccNumExist.in="+response);
		// Status 300 means the body is parsed: stat 0x200 becomes code 46, any other stat becomes
		// code 47, and the text of "msg" rides along in obj.
		if ((connStatus == 300)) {
			// 根据返回的stat设置消息类型
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(response);
				int stat = jsonObject.getInt("stat");
				message.obj = jsonObject.getString("msg");
				switch(stat)
				{
					case 0x200:
						message.what = 46;
						break;
					default:
						message.what = 47;
						break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A body that is not valid JSON, or that lacks stat or msg, falls back to code 13
				// with the localized network error string.
				message.what = 13;
				message.obj = methods.context.getResources().getString(MResource.getIdByName(
						methods.context, "string", "get_data_network_error"));
			}
			
		} else if (connStatus == 202) {
			message.what = 13;
			message.obj = methods.context.getResources().getString(MResource.getIdByName(
					methods.context, "string", "get_data_network_error"));
		}
		// Any status other than 300 or 202 leaves what at 0 and obj null from obtainMessage, and
		// that message is still sent.
		Log.d(CommitInfoMethods.TAG,"message.obj ="+message.obj);
		methods.callbackHandler.sendMessage(message);
	}

	@Override
	public void respond(HttpConnect conn, Object reqObj,
			int connStatus, Bitmap bitmap) {
		
	}

}
