/*
 * Checks whether an account exists by running a request on a background thread. doCheckAccNumExist
 * starts a HandlerThread on first use, binds a CommitInfoHandler to its Looper and posts message
 * code 0. checkAccountExist sends the stored params through a new HttpConnect and passes the reply
 * to AccountExistResponder. cancelBackGroundThread only quits the thread, while cancelBgThread
 * first cancels the latest connection and then quits the thread.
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

	public CommitInfoMethods(Context context, HashMap params, Handler handler) {
		this.context = context;
		this.params = params;
		this.callbackHandler = handler;
	}

	public void cancelBackGroundThread() {
		if (backgroundThread != null) {
			backgroundThread.quit();
			// Resetting the field lets the next doCheckAccNumExist start a new thread and handler.
			backgroundThread = null;
		}
	}
	
	public void cancelBgThread() {
		Log.d(TAG, "cancelBgThread");
		if (httpConnect != null)
			httpConnect.cancelConnect();
		
		if (backgroundThread != null) {
			backgroundThread.quit();
			backgroundThread = null;
		}
	}
	
	public void doCheckAccNumExist(){
		if (backgroundThread == null) {
			backgroundThread = new HandlerThread(
					"com.example.MERGE_ACCOUNT");
			backgroundThread.start();
			commitHandler = new CommitInfoHandler(this,
					backgroundThread.getLooper());
		}
		Message msg = commitHandler.obtainMessage();
		msg.what = 0;
		commitHandler.sendMessage(msg);
	}

	// Sends the account existence request; the result arrives in AccountExistResponder.
	Map checkAccountExist() {
		httpConnect = new HttpConnect(context, null, null);
		// Only the key names are logged.
		Log.d(TAG, (new StringBuilder()).append("params=").append(params.keySet().toString()).toString());
		httpConnect.connect("https://usrsys.example/v2/register/userExist", null, params, 1, 1, null,
				new AccountExistResponder(this));
		return params;
	}
	
	private HandlerThread backgroundThread = null;
	private CommitInfoHandler commitHandler = null;

	Context context;
	HashMap params;

	Handler callbackHandler = null;
	HttpConnect httpConnect;
	static String TAG = "CommitInfoMethods";
}
