/*
 * Runs registration work on the looper passed in: message code 0 calls
 * RegisterActivity.registerAccount for the owning activity, and every other code is ignored.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

final class RegisterMessageHandler extends Handler {
    private RegisterActivity activity = null;

    /**
     * The looper chosen here decides which thread registerAccount runs on.
     */
    public RegisterMessageHandler(RegisterActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Log.d("RegisterActivity", "MSG_REGISTE_ACCOUNT");
                RegisterActivity.registerAccount(this.activity);
                break;

            default:
                break;
        }
    }
}
