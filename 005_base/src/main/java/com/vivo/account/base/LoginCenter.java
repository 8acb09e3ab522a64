/*
 * Runs account login requests on a background HandlerThread and reports results through a
 * caller-supplied Handler. doVivoLogin and doTempLogin store the parameter map in the shared
 * params field, then post message code 0 or 1 to a LoginHandler bound to that thread's Looper.
 * vivoLogin and tempLogin each build a new HttpConnect and hand its reply to VivoLoginResponder or
 * TempLoginResponder, which post the outcome to callbackHandler. cancelLogin quits the thread and
 * cancels the latest connection.
 */
package com.vivo.account.base;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.net.HttpConnect;

import java.util.HashMap;
import java.util.Map;

public class LoginCenter {
	Context context;
	private HandlerThread backgroundThread = null;
	private LoginHandler loginHandler = null;
	/**
	 * Both responders read this to deliver results; when it is null, the outcome of a request is
	 * discarded.
	 */
	Handler callbackHandler = null;
	HttpConnect httpConnect;
	HashMap params;

	public LoginCenter(Context context, Handler callbackHandler) {
		this.context = context;
		this.callbackHandler = callbackHandler;
	}

	public void doVivoLogin(HashMap params){
		this.params = params;
		startLogin(0);
	}

	public void doTempLogin(HashMap params){
		this.params = params;
		startLogin(1);
	}

	public void cancelLogin() {
		Log.d("LoginCenter",
				(new StringBuilder())
						.append("cancelLogin, mBackgroundThread=")
						.append(backgroundThread).toString());
		if (backgroundThread != null) {
			backgroundThread.quit();
			// Clearing the field makes the next startLogin create a fresh thread and LoginHandler,
			// because a quit Looper no longer delivers messages.
			backgroundThread = null;
		}
		if (httpConnect != null)
			httpConnect.cancelConnect();
	}
	
	private void startLogin(int loginmethod) {
		if (backgroundThread == null) {
			backgroundThread = new HandlerThread("com.example.LOGIN_ACCOUNT");
			backgroundThread.start();
			loginHandler = new LoginHandler(this, backgroundThread.getLooper());
		}
		Message msg = loginHandler.obtainMessage();
		msg.what = loginmethod;
		loginHandler.sendMessage(msg);
	}

	// Sends the account login request; the result arrives in VivoLoginResponder.
	Map vivoLogin() {
		httpConnect = new HttpConnect(context, null, null);
		httpConnect.connect("https://usrsys.example/v2/login", null, params, 1, 1, null,
				new VivoLoginResponder(this));
		// Only the key names are logged, not their values.
		Log.i("LoginCenter", (new StringBuilder()).append("params").append(params.keySet()).toString());
		return params;
	}

	// Sends the temporary registration request; the result arrives in TempLoginResponder.
	Map tempLogin() {
		httpConnect = new HttpConnect(context, null, null);
		httpConnect.connect("https://usrsys.example/v2/register/temReg", null, params, 1, 1, null,
				new TempLoginResponder(this));
		return params;
	}
}
