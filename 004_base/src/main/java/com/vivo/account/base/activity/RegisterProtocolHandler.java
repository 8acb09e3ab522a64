/*
 * Handler bound to a Looper chosen by the caller that, on message 1, passes the activity to the
 * static loadProtocolContent; other message codes are dropped.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class RegisterProtocolHandler extends Handler {
    final RegisterProtocolActivity activity;

    public RegisterProtocolHandler(RegisterProtocolActivity activity, Looper looper) {
        // The looper passed in picks the thread on which the content load runs.
        super(looper);
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                RegisterProtocolActivity.loadProtocolContent(activity);
                break;
            default:
                break;
        }
    }

}
