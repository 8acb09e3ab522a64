package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Message;

/**
 * The LoginActivity argument is not stored, and handleMessage does nothing.
 */
final class LoginHandler extends Handler {
    LoginHandler(LoginActivity loginactivity) {
    }

    public final void handleMessage(Message msg) {
        // Messages sent to this handler are ignored.
    }
}
