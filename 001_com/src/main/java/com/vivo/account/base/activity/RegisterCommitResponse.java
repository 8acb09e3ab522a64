/*
 * Turns the HTTP reply to the registration commit into a message for the activity's
 * verifyCodeHandler. A 300 status with stat 200 stores open id, tokens, sk, uuid, account id and
 * account name in bbkAccountManager and sends what 9. Any other stat sends what 10 with the
 * server's msg. Unparsable JSON or status 202 sends what 13 with the network-error string. Parsed
 * stats also record event 017 as the stat followed by *#*1 or *#*0.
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

final class RegisterCommitResponse implements HttpResponed{
	private PhoneRegisterCommitActivity registerActivity;
	
	private RegisterCommitResponse(
			PhoneRegisterCommitActivity registerActivity) {
		this.registerActivity = registerActivity;
	}

	public final void respond(HttpConnect connect, Object orignal, int httpStatus, String jobResult) {
		// The connection is closed first, before any parsing, whatever the status.
		connect.disconnect();

		// With a status other than 300 or 202, the message keeps what 0 and a null obj but is
		// still sent.
		Message registerRspMsg = registerActivity.verifyCodeHandler.obtainMessage();
		Log.d("PhoneRegisterCommitActivity","CommitVerifyCodeResponed,connStatus=" + httpStatus);
		
		if (httpStatus == 300) {
			try {
				JSONObject responseJson = new JSONObject(jobResult);
				
				int stat = responseJson.getInt("stat");
				
				// Set before the stat switch, so a failing stat (what 10) carries the server's msg
				// text.
				registerRspMsg.obj = responseJson.getString("msg");

				switch (stat) {
					case 200:
						registerActivity.authToken = responseJson.getString("authtoken");
						String openId = responseJson.getString("openid");
						String acconutId = responseJson.getString("id");
						String uuId = responseJson.getString("uuid");
						String name = responseJson.getString("name");
						String email = responseJson.getString("email");
						String mobilephone = responseJson.getString("phonenum");
						registerActivity.params = new HashMap<String, String>();
						String accountName = "";//获取账户名
						// The account name prefers name, then phone number, then email; for
						// example, an empty name with a non-empty phonenum saves the phone number.
						if(name != null && !name.equals("")){
							accountName = name;
						}else if(mobilephone != null && !mobilephone.equals("")){
							accountName = mobilephone;
						}else {
							accountName = email;
						}						
						registerActivity.bbkAccountManager.setmainOpenId(openId);
						registerActivity.bbkAccountManager.setMainToken(registerActivity.authToken);
						registerActivity.bbkAccountManager.setToken(registerActivity.authToken);
						// sk is read after three setters have run, so a reply without sk stores
						// the open id and tokens yet ends as what 13.
						registerActivity.bbkAccountManager.setLoginSk(responseJson.getString("sk"));
						registerActivity.bbkAccountManager.setUuid(uuId);
						registerActivity.bbkAccountManager.setAccountId(acconutId);
						registerActivity.bbkAccountManager.saveAccount(accountName, registerActivity.password, null);
						registerRspMsg.what = 9;
						FunctionUtils.saveEventValues("017",stat+"*#*1",registerActivity.context);
						break;
					default:
						FunctionUtils.saveEventValues("017",stat+"*#*0",registerActivity.context);
						registerRspMsg.what = 10;
						break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				registerRspMsg.what = 13;
				registerRspMsg.obj = registerActivity.getString(MResource.getIdByName(registerActivity.getApplication(),"string","vivo_get_data_network_error"));
			}
		} else if (httpStatus == 202) {//注册失败

			Log.i("PhoneRegisterCommitActivity","message.obj ="+registerRspMsg.obj);
			registerRspMsg.what = 13;
			registerRspMsg.obj = registerActivity.getString(MResource.getIdByName(registerActivity.getApplication(),"string","vivo_get_data_network_error"));
		}
		registerActivity.verifyCodeHandler.sendMessage(registerRspMsg);
	}

	@Override
	public void respond(HttpConnect connect, Object orignal, int httpStatus,
			Bitmap jobResult) {
		
	}

	// 供 PhoneRegisterCommitActivity 创建此回调
	RegisterCommitResponse(PhoneRegisterCommitActivity registerActivity, byte unused) {
		this(registerActivity);
	}
	
}
