/*
 * Runs requestPasswordChange on the Looper supplied by the caller when code 0 arrives, and ignores
 * all other codes. Exceptions are printed and swallowed so the looper keeps running.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ChangePassWordHandler extends Handler {
    private ChangePassWordActivity activity;

    public ChangePassWordHandler(ChangePassWordActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        switch (message.what) {
        default:
            return;
        case 0:
            try {
                activity.requestPasswordChange();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return;
        }
    }
}
