/*
 * Fetches sub-accounts on a background HandlerThread that is created lazily. getSubAccount posts
 * message 0 to a SubAccountHandler bound to that thread's looper. That handler reads credentials
 * through accountManager and reports back through resultHandler. cancelLogin quits the thread, so
 * the next getSubAccount builds a new thread and handler.
 */
package com.vivo.account.base;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.accounts.BBKAccountManager;

public class GetSubAccountCenter {
	
	Context context;
	Handler resultHandler = null;
	
	private SubAccountHandler handler = null;
	private HandlerThread backgroundThread = null;
	BBKAccountManager accountManager;
	
	public GetSubAccountCenter(Context context,Handler resultHandler){
		this.context = context;
		this.resultHandler = resultHandler;
		accountManager = new BBKAccountManager(context);
	}
	
	public void getSubAccount(){
		// The thread and handler are created once and then reused, so repeated calls only queue
		// more messages.
		if (backgroundThread == null)  
		{  
			backgroundThread = new HandlerThread("com.evmerel.GET_ACCOUNT");  
			backgroundThread.start();  
			handler = new SubAccountHandler(this,backgroundThread.getLooper()); 
		} 
		Message msg = handler.obtainMessage();  
		msg.what = 0;
		handler.sendMessage(msg);
	}
	
	public void cancelLogin(){
		Log.d("GetSubAccountCenter", "cancelLogin, mBackgroundThread=" + backgroundThread);
		if (null != backgroundThread) {
			backgroundThread.quit();
			backgroundThread = null;
		}
	}
}
