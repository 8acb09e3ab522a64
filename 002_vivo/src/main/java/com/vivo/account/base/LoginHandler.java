/*
 * Runs on LoginCenter's background looper and turns message codes into HTTP requests. Code 0 posts
 * center.params to the login endpoint with VivoLoginResponder, code 1 posts them to the temporary
 * registration endpoint with TempLoginResponder, and other codes are ignored.
 */
package com.vivo.account.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.net.HttpConnect;

final class LoginHandler extends Handler{
	
	private LoginCenter center;
	
	public LoginHandler(LoginCenter center,Looper looper){
		super(looper);
		this.center = center;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:{
			VivoLog.e("LoginCenter", "-------MSG_VIVO_LOGIN--------");
			VivoLog.d("LoginCenter", "------------vivoLogin() enter------------");
	        // Each request stores a new HttpConnect on the center, so cancelLogin can reach the
	        // one in flight.
	        center.connection = new HttpConnect(center.context, null, null);
	        center.connection.connect("https://account-api.example/v2/login", null,center.params,1,1,null, new VivoLoginResponder(center));
			break;
		}
		case 1:{
			VivoLog.e("LoginCenter", "-------MSG_TEMP_LOGIN--------");
			VivoLog.d("LoginCenter", "------------tempUserLogin() enter------------");
			center.connection = new HttpConnect(center.context, null, null);
	        center.connection.connect("https://account-api.example/v2/register/temReg", null,center.params,1,1,null, new TempLoginResponder(center));
			break;
		}
		default:{

		}
		}
	}
	
}
