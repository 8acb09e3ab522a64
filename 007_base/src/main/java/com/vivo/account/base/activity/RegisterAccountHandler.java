/*
 * Handler on the given looper that runs RegisterActivity.registerAccount when it receives what 0
 * and ignores every other message.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

final class RegisterAccountHandler extends Handler {
    private RegisterActivity activity;

    public RegisterAccountHandler(RegisterActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        switch (message.what) {
            // Registration therefore runs on the thread that owns the looper passed to the
            // constructor.
            case 0:
                Log.d("RegisterActivity", "MSG_REGISTE_ACCOUNT");
                RegisterActivity.registerAccount(this.activity);
                break;
            default:
                break;
        }
    }
}
