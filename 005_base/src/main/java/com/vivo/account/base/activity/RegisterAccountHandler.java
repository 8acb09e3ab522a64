/*
 * Runs the email registration step on the looper it is built with, so registerByEmail executes on
 * that looper's thread, not on the thread that posted the message.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * Handles only what 0 on the given looper, calling registerByEmail. All other codes are dropped.
 */
final class RegisterAccountHandler extends Handler {
    private RegisterActivity1 activity;

    /**
     * The looper must be prepared and looping, or posted messages are never handled.
     */
    public RegisterAccountHandler(RegisterActivity1 activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Log.d("RegisterActivity", "MSG_REGISTE_ACCOUNT");
                this.activity.registerByEmail();
                return;
            default:
                return;
        }
    }
}
