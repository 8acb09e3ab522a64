/*
 * Requests a verification code off the main thread. getVerifyCode stores the params, starts a
 * HandlerThread with a VerifyCodeHandler on its looper the first time, and posts message 1. The
 * handler turns that message into a request whose reply goes to resultHandler. cancelLogin quits
 * the thread.
 */
package com.vivo.account.base;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

public class GetVerifyCodeManager {

	private VerifyCodeHandler handler = null;
	private HandlerThread backgroundThread = null;
	Context context;
	HashMap params;
	
	Handler resultHandler = null;
	public GetVerifyCodeManager(Context context,Handler resultHandler){
		this.context = context;
		this.resultHandler = resultHandler;
	}
	
	public void getVerifyCode(HashMap params){
		// The handler reads params when the message runs, so a second call made before then
		// replaces the first call's params.
		this.params = params;
		if (backgroundThread == null)  
		{  
			backgroundThread = new HandlerThread("com.evmerel.getVerifyCode");  
			backgroundThread.start();
			handler = new VerifyCodeHandler(this,backgroundThread.getLooper());
		} 
		Message msg = handler.obtainMessage();  
		msg.what = 1;
		handler.sendMessage(msg);
	}
	
	public void cancelLogin(){
		Log.d("GetVerifyCodeManager", "cancelLogin, mBackgroundThread=" + backgroundThread);
		if (null != backgroundThread) {
			backgroundThread.quit();
			backgroundThread = null;
		}
	}
}
