/*
 * For message 1, sends manager.params to the registration-code endpoint on GetVerifyCodeManager's
 * looper. The request uses a new HttpConnect with SDK general information on and general
 * information off, and VerifyCodeResponder handles the reply. Other codes are ignored.
 */
package com.vivo.account.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.net.HttpConnect;

final class VerifyCodeHandler extends Handler{
	
	private GetVerifyCodeManager manager;
	
	public VerifyCodeHandler(GetVerifyCodeManager manager,Looper looper){
		super(looper);
		this.manager = manager;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:{
			VivoLog.e("GetVerifyCodeManager", "-------MSG_GET_VERIFY_CODE--------");
			VivoLog.d("GetVerifyCodeManager", "------------vivoLogin() enter------------");
	        HttpConnect con = new HttpConnect(manager.context, null, null);
	        con.setappendGreneralInfomation(false);
	        con.setappendSDKGreneralInfomation(true);
	        con.connect("https://account-api.example/v2/register/getRegCodeForSDK", null, manager.params, 0, 1,null, new VerifyCodeResponder(manager));
			break;
		}
		default:{

		}
		}
	}
	
}
