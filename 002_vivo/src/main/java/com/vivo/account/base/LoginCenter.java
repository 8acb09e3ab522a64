/*
 * Runs the two login requests on one background HandlerThread that is started lazily. doVivoLogin
 * and doTempLogin store params and post message 0 or 1 to a LoginHandler, which opens an
 * HttpConnect, keeps it in connection and passes the reply to a responder that posts to
 * resultHandler. cancelLogin quits the thread and cancels that connection.
 */
package com.vivo.account.base;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.account.base.net.HttpConnect;

import java.util.HashMap;

public class LoginCenter {

    Context context;
    Handler resultHandler = null;

    /**
     * LoginHandler replaces this on the background thread for every request, and cancelLogin uses
     * it to cancel the latest one.
     */
    HttpConnect connection;
    private LoginHandler handler = null;
    private HandlerThread backgroundThread = null;
    HashMap params;

    public LoginCenter(Context context, Handler resultHandler) {
        this.context = context;
        this.resultHandler = resultHandler;
    }

    public void doVivoLogin(HashMap params) {
        this.params = params;
        startTask(0);
    }

    public void doTempLogin(HashMap params) {
        this.params = params;
        startTask(1);
    }

    public void cancelLogin() {
        Log.d("LoginCenter", "cancelLogin, mBackgroundThread=" + backgroundThread);
        if (null != backgroundThread) {
            backgroundThread.quit();
            backgroundThread = null;
        }
        if (null != connection) {
            connection.cancelConnect();
        }
    }

    // The name an account is shown by: its name, else its masked email, else its masked phone.
    static String getDisplayName(String name, String email, String phone) {
        // Example: name empty, email "a@b" and phone "123" give "a@b". If name and email are both
        // empty, the phone is returned even when it is empty too.
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return !TextUtils.isEmpty(email) ? email : phone;
    }

    /**
     * All login kinds share one thread and one queue, so requests run one after another in the
     * order they were posted.
     */
    private void startTask(int eventType) {
        if (backgroundThread == null) {
            backgroundThread = new HandlerThread("com.evmerel.LOGIN_ACCOUNT");
            backgroundThread.start();
            handler = new LoginHandler(this, backgroundThread.getLooper());
        }
        Message msg = handler.obtainMessage();
        msg.what = eventType;
        handler.sendMessage(msg);
    }

}
