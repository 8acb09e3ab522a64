/*
 * Parses the server reply to a sub-account edit and posts the outcome to the activity's uiHandler.
 * Stat 200 gives what 0 and any other stat gives what 1, each with the server's msg as text. On
 * success the selected sub-account's nickname is updated before the message is sent, so it is set
 * by the time the handler refreshes the list.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class SubAccountEditResponse implements HttpResponed{
	/**
	 * SubAccountEditActivity
	 */
	private SubAccountEditActivity activity;
	
	/**
	 * 构造器
	 * 
	 * @param activity
	 */
	SubAccountEditResponse(SubAccountEditActivity activity){
		this.activity=activity;
	}

	@Override
	public final void respond(HttpConnect connect, Object obj,
			int connStatus, Bitmap bitmap) {}

	@Override
	public final void respond(HttpConnect connect, Object obj,
			int connStatus, String result) {
		connect.disconnect();
		Message message = activity.uiHandler.obtainMessage();
		// Only status 300 carries a body. Every other status, and unparsable JSON, gives what 1
		// with the no-network string.
		if (connStatus == 300) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				int stat = jsonObject.getInt("stat");
				String msg = jsonObject.getString("msg");
				message.obj = msg;
				if (stat == 200) {
					message.what = 0;
					activity.selectedSubAccount.setMnickname(activity.nickname);
				} else {
					message.what = 1;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				message.what = 1;
				message.obj =  activity.getString(MResource.getIdByName(
						activity.getApplication(), "string", "vivo_no_network_title"));
			}
		} else {
			message.what = 1;
			message.obj =  activity.getString(MResource.getIdByName(
					activity.getApplication(), "string", "vivo_no_network_title"));
		}
		activity.uiHandler.sendMessage(message);
	}

}
