/*
 * Requests a verification code off the main thread. getVerifyCode stores the caller's parameter
 * map, starts one HandlerThread on first use and posts message 1 to a VerifyCodeHandler on it.
 * requestVerifyCode sends the stored map to ACCOUNT_REGISTE_GETREGCODEFORSDK_URL with a
 * VerifyCodeCallback.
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

public class GetVerifyCodeManager {
    Context context = null;
	private HandlerThread backgroundThread = null;
	private VerifyCodeHandler handler = null;
	Handler callback = null;
    /**
     * Replaced on each getVerifyCode call. A request still in the queue reads whichever map was
     * stored last.
     */
    HashMap params = null;
	public GetVerifyCodeManager(Context con,Handler handler) {
		this.context = con;
		this.callback = handler;
	}
	
	public void getVerifyCode(HashMap param){
		this.params = param;
		if (null == backgroundThread) {
			backgroundThread = new HandlerThread(
					"com.evmerel.getVerifyCode");
			backgroundThread.start();
			handler = new VerifyCodeHandler(this,
					backgroundThread.getLooper());
		}

		Message message = handler.obtainMessage();
		// This class posts what 1, not the 0 used by the other managers.
		message.what = 1;
		handler.sendMessage(message);
	}
	
	public void cancelLogin() {
		Log.d("GetVerifyCodeManager", "cancelLogin, mBackgroundThread="
				+ backgroundThread);
		if (backgroundThread != null) {
			// Pending messages are dropped, and the next getVerifyCode builds a new thread.
			backgroundThread.quit();
			backgroundThread = null;
		}
	}
	
	static void requestVerifyCode(GetVerifyCodeManager manager) {
		VivoLog.d("GetVerifyCodeManager", "------------vivoLogin() enter------------");
		HttpConnect connect = new HttpConnect(manager.context, null, null);
		// Plain general info is off and SDK general info is on.
		connect.setappendGreneralInfomation(false);
		connect.setappendSDKGreneralInfomation(true);
		connect.connect(Contants.ACCOUNT_REGISTE_GETREGCODEFORSDK_URL, null, manager.params, 0, 1, null,
				new VerifyCodeCallback(manager, (byte) 0));
	}
	
}
