/*
 * Handler bound to the given looper that reacts only to message what 1, by calling
 * RegisterProtocolActivity.requestProtocol for its activity; every other what is ignored.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ProtocolHandler extends Handler {
    private RegisterProtocolActivity activity;

    public ProtocolHandler(RegisterProtocolActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        switch (message.what) {

            case 1:
                RegisterProtocolActivity.requestProtocol(this.activity);
        }
    }

}
