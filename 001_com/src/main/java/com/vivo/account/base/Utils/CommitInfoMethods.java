/*
 * Runs the account-existence check off the main thread. doCheckAccNumExist lazily starts a
 * HandlerThread, binds a CommitHandler to its looper and posts a message, and
 * performCheckParamExist sends the params over HttpConnect with a CheckExistCallback. Both cancel
 * methods quit the thread and clear it, so the next check starts a fresh one; cancelBgThread also
 * cancels the last connection.
 */
package com.vivo.account.base.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Contants;
import com.vivo.account.base.net.HttpConnect;

import java.util.HashMap;
import java.util.Map;

public class CommitInfoMethods {
    static String logTag = "CommitInfoMethods";

    HttpConnect httpConnect;

    private HandlerThread handlerThread = null;

    private CommitHandler commitHandler = null;

    HashMap params;

    Context context;

    Handler uiHandler = null;

    public CommitInfoMethods(Context context, HashMap params, Handler uiHandler){
        this.context = context;
        this.params = params;
        this.uiHandler = uiHandler;
    }

    /**
     * Only the first call, or the first call after a cancel, creates the thread; later calls queue
     * in order on the same looper.
     */
    public void doCheckAccNumExist() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("com.evmerel.MERGE_ACCOUNT");
            handlerThread.start();
            commitHandler = new CommitHandler(this, handlerThread.getLooper());
        }

        Message message = commitHandler.obtainMessage();
        message.what = 0;
        commitHandler.sendMessage(message);
    }

    public void cancelBackGroundThread() {
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
    }

    public void cancelBgThread() {
       Log.d(logTag,"cancelBgThread");
        // Stops the request started by performCheckParamExist before the thread is quit.
        if (null != httpConnect) {
            httpConnect.cancelConnect();
        }
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
    }

    // Sends the account-existence check request with the current params.
    Map performCheckParamExist(){
        // Each call replaces httpConnect, so cancelBgThread can cancel only the newest connection.
        httpConnect = new HttpConnect(context, null, null);
        Log.d(logTag, "params=" + params.toString());
        httpConnect.connect(Contants.ACCOUNT_REGISTE_CHECK_EXIST, null, params, 1, 1, null,
                new CheckExistCallback(this, (byte) 0));
        return params;
    }
}
