/*
 * Handler bound to a Looper chosen by the caller that calls the activity's registerAccount on
 * message 0 and ignores every other message code.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

final class RegisterAccountHandler extends Handler {
    final RegisterActivity activity;

    public RegisterAccountHandler(RegisterActivity activity, Looper looper) {
        // The looper passed in decides which thread registerAccount runs on.
        super(looper);
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Log.d("RegisterActivity", "MSG_REGISTE_ACCOUNT");
                activity.registerAccount();
                break;
            default:
                break;
        }
    }
}
