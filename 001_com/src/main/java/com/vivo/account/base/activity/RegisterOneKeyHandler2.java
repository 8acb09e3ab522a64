/*
 * A Handler whose handleMessage reads the message code and acts on none, so posted messages have
 * no effect.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Message;

final class RegisterOneKeyHandler2 extends Handler {
    RegisterOneKeyHandler2(RegisterOneKeyActivity activity) {
    }

    @Override
    public final void handleMessage(Message msg) {
        int what = msg.what;
    }
}
