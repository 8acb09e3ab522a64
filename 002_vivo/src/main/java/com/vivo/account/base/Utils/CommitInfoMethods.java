/*
 * Runs a check for whether an account already exists on a background thread. doCheckAccNumExist
 * starts a HandlerThread and an AccountExistHandler on its looper only if none exists, then posts
 * message 0 to it. checkAccountExist builds a new HttpConnect, sends the stored params to the
 * user-exist endpoint and passes an AccountExistCallback built from this object. cancelBgThread
 * cancels the current connection and quits the thread; cancelBackGroundThread only quits the
 * thread. Either one nulls workThread, so the next doCheckAccNumExist starts a new thread.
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
    static String TAG = "CommitInfoMethods";
    /**
     * Non-null only while a worker thread is running; it is created together with
     * accountCheckHandler.
     */
    private HandlerThread workThread = null;
    private AccountExistHandler accountCheckHandler = null;
    Handler uiHandler = null;
    Context context;
    HttpConnect connection;
    HashMap params;

    public CommitInfoMethods(Context context, HashMap params, Handler uiHandler) {
        this.context = context;
        this.params = params;
        this.uiHandler = uiHandler;
    }

    /**
     * HandlerThread.quit drops messages still waiting in the queue. The stale handler is left in
     * place but gets replaced, because workThread is now null.
     */
    public void cancelBackGroundThread() {
        if (workThread != null) {
            workThread.quit();
            workThread = null;
        }
    }

    public void cancelBgThread() {
        Log.d(TAG, "cancelBgThread");
        if (connection != null) {
            connection.cancelConnect();
        }
        if (workThread != null) {
            workThread.quit();
            workThread = null;
        }
    }

    /**
     * The handler must be bound to the looper of the just-started thread, so getLooper runs after
     * start.
     */
    public void doCheckAccNumExist() {
        if (workThread == null) {
            workThread = new HandlerThread("com.evmerel.MERGE_ACCOUNT");
            workThread.start();
            accountCheckHandler = new AccountExistHandler(this,workThread.getLooper());
        }
        Message msgCheckAccNum = accountCheckHandler.obtainMessage();
        msgCheckAccNum.what = 0;
        accountCheckHandler.sendMessage(msgCheckAccNum);
    }

    // Sends the account-exists request; the result is delivered to AccountExistCallback.
    static Map checkAccountExist(CommitInfoMethods methods) {
        // The connection is stored on the instance so cancelBgThread can cancel a request that is
        // still running.
        methods.connection = new HttpConnect(methods.context, null, null);
        Log.d(TAG, "params=" + methods.params.toString());
        methods.connection.connect("https://account-service.example/v2/register/userExist", null, methods.params, 1, 1,
                null, new AccountExistCallback(methods, (byte) 0));
        return methods.params;
    }

}
