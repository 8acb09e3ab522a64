/*
 * For message 0, builds the sub-account request on GetSubAccountCenter's looper. It sends userid
 * from accountManager plus either the main token, when no password is stored, or the MD5 of the
 * password with e set to "1". The request goes through a new HttpConnect with SDK general
 * information appended, and SubAccountResponder handles the reply.
 */
package com.vivo.account.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.vivo.account.base.Utils.MD5;
import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.net.HttpConnect;

import java.util.HashMap;

final class SubAccountHandler extends Handler{
	
	private GetSubAccountCenter center;
	
	public SubAccountHandler(GetSubAccountCenter center,Looper looper){
		super(looper);
		this.center = center;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:{
			VivoLog.e("GetSubAccountCenter", "-------MSG_GET_SUB_ACCOUT--------");
			try {
				VivoLog.d("GetSubAccountCenter", "-------getSubAccountInfo() enter---------");
				String accountId = center.accountManager.getAccountId();
		        HashMap<String,String> params = new HashMap<String,String>();
		        params.put("userid", accountId);
		      	String password = center.accountManager.getPassword();
				// A null or empty password selects token authentication; otherwise the stored
				// password is hashed and sent.
				if (TextUtils.isEmpty(password)) {
		      		String mainToken = center.accountManager.getMainToken();
		      		params.put("tk", mainToken);
		      	} else {
		      		password = center.accountManager.getPassword();
		      		String md5Pwd = MD5.encode32(password);
		      		VivoLog.e("-----------pwd: ***   md5Pwd:  ***");
		          	params.put("pwd", md5Pwd);
		          	params.put("e", "1");
		      	}
				HttpConnect con = new HttpConnect(center.context, null, null);
		        con.setappendSDKGreneralInfomation(true);
		        con.connect("https://account-api.example/v2/main/sub/get", null,params,0,0, null, new SubAccountResponder(center));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		default:{

		}
		}
	}
	
}
