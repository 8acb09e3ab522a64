/*
 * Runs account login requests on one background thread. doVivoLogin and doTempLogin store the
 * parameter map and, through dispatch, post message 0 or 1 to a LoginHandler. vivoLogin and
 * tempUserLogin send the stored map to ACCOUNT_LOGIN_URL or ACCOUNT_REGISTE_TEMP_URL. They keep
 * the HttpConnect in connection so cancelLogin can abort the request as well as quit the thread.
 */
package com.vivo.account.base;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.net.HttpConnect;

import java.util.HashMap;
import java.util.Map;

public class LoginCenter {
	Context context = null;
	private HandlerThread backgroundThread = null;
	private LoginHandler handler = null;
	Handler callback = null;
	/**
	 * Shared by both login kinds. A later call overwrites it before an earlier queued request
	 * reads it.
	 */
	HashMap params = null;
	/**
	 * Set by the static login methods and read by cancelLogin, which may run on another thread.
	 */
	HttpConnect connection;

	public LoginCenter(Context con, Handler handler) {
		this.context = con;
		this.callback = handler;
	}

	public void doVivoLogin(HashMap param) {
		this.params = param;
		dispatch(0);
	}

	public void doTempLogin(HashMap param) {
		this.params = param;
		dispatch(1);
	}

	public void cancelLogin() {
		Log.d("LoginCenter", "cancelLogin, mBackgroundThread="
				+ backgroundThread);
		if (backgroundThread != null) {
			backgroundThread.quit();
			backgroundThread = null;
		}
		// Cancels the last request started, even after the thread is gone. The field is not
		// cleared.
		if(connection != null)
			connection.cancelConnect();
	}

	private void dispatch(int message) {
		// The thread is created lazily and shared by both login kinds. After cancelLogin a new one
		// is made.
		if (null == backgroundThread) {
			backgroundThread = new HandlerThread("com.evmerel.LOGIN_ACCOUNT");
			backgroundThread.start();
			handler = new LoginHandler(this, backgroundThread.getLooper());
		}

		Message message_temp_msg = handler.obtainMessage();
		message_temp_msg.what = message;
		handler.sendMessage(message_temp_msg);
	}

	static Map vivoLogin(LoginCenter center) {
		VivoLog.d("LoginCenter", "------------vivoLogin() enter------------");
		center.connection = new HttpConnect(center.context, null, null);
		// Both login calls pass 1, 1 here, where the other managers pass 0, 0 or 0, 1.
		center.connection.connect(Contants.ACCOUNT_LOGIN_URL, null, center.params, 1, 1, null, new VivoLoginCallback(center, (byte) 0));
		return center.params;
	}

	static Map tempUserLogin(LoginCenter center) {
		VivoLog.d("LoginCenter", "------------tempUserLogin() enter------------");
		center.connection = new HttpConnect(center.context, null, null);
		center.connection.connect(Contants.ACCOUNT_REGISTE_TEMP_URL, null, center.params, 1, 1, null, new TempLoginCallback(center, (byte) 0));
		return center.params;
	}

	static void logStatus(LoginCenter center, int status, String msg) {
		VivoLog.d("LoginCenter", "status: " + status + ", msg: " + msg);
	}

}
