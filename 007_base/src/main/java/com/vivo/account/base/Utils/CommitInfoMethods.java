/*
 * Runs an account-exists check on a background HandlerThread. doCheckAccNumExist starts the thread
 * and a CommitInfoHandler on the first call, then posts message 0 to it. The static
 * checkAccountExists sends the stored params through an HttpConnect, keeping the connection in a
 * field so cancelBgThread can abort it. The cancel methods quit the thread and clear the field, so
 * a later check starts a new one.
 */
package com.vivo.account.base.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.net.HttpConnect;

import java.util.HashMap;
import java.util.Map;

public class CommitInfoMethods {
	HashMap params;
	Context context;
	Handler callbackHandler = null;
	private HandlerThread handlerThread = null;

	HttpConnect httpConnect;
	static String TAG = "CommitInfoMethods";
	private CommitInfoHandler checkHandler = null;

	public CommitInfoMethods(Context context, HashMap params, Handler callbackHandler) {
		super();
		this.context = context;
		this.params = params;
		this.callbackHandler = callbackHandler;
	}
	
	/**
	 * Quits only the thread; an open connection is left running, unlike in cancelBgThread.
	 */
	public void cancelBackGroundThread(){
		if(handlerThread != null){
			handlerThread.quit();
			handlerThread = null;
		}
	} 
	
	public void cancelBgThread(){
		Log.d(TAG, "cancelBgThread");
		if(httpConnect != null){
			httpConnect.cancelConnect();
		}
		if(handlerThread != null){
			handlerThread.quit();
			handlerThread = null;
		}
	}
	
	public void doCheckAccNumExist(){
		// The thread and handler are reused across calls and rebuilt only after a cancel has set
		// the field back to null.
		if(handlerThread == null){
			handlerThread = new HandlerThread("com.example.MERGE_ACCOUNT");
			handlerThread.start();
			checkHandler = new CommitInfoHandler(this, handlerThread.getLooper());
		}
		Message msg = checkHandler.obtainMessage();
		msg.what = 0;
		checkHandler.sendMessage(msg);
	}

	// Sends the account-exists request with the params; the reply goes to AccountCheckResponse.
	static Map checkAccountExists(CommitInfoMethods methods) {
		// Kept in the shared field so cancelBgThread can cancel this request.
		methods.httpConnect = new HttpConnect(methods.context, null, null);
		Log.d(TAG, "params=" + methods.params.toString());
		methods.httpConnect.connect("https://accounts.example/v2/register/userExist", null, methods.params, 1, 1, null,
				new AccountCheckResponse(methods, (byte) 0));
		return methods.params;
	}

}
