package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Routes what codes to LoginActivity access methods on the given looper.
 */
final class LoginMessageHandler2 extends Handler {
    private LoginActivity activity;

    public LoginMessageHandler2(LoginActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        // Each call is wrapped on its own so that an exception is only printed and the looper
        // keeps running.
        switch (msg.what) {
            case 6:
                try {
                    LoginActivity.access$900(this.activity);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 10:
                try {
                    LoginActivity.access$800(this.activity);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 13:
                try {
                    LoginActivity.access$600(this.activity);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 16:
                try {
                    LoginActivity.access$500(this.activity);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 19:
                try {
                    LoginActivity.access$400(this.activity);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 20:
                try {
                    LoginActivity.access$300(this.activity);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 23:
                try {
                    LoginActivity.access$200(this.activity);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 24:
                try {
                    LoginActivity.access$700(this.activity);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Codes not listed, such as 7, are dropped silently.
            default:
                return;
        }
    }
}
