/*
 * Dispatches work requests on the looper passed in. Message 6 runs commitAccountNum, 9 runs
 * findPasswordByEmail and 12 runs findPasswordByQuestion on the activity; other codes are ignored.
 * Each call runs on that looper's thread, which need not be the UI thread.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class FindPasswordHandler extends Handler {
    private FindPasswordActivity activity;

    public FindPasswordHandler(FindPasswordActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 6:
                this.activity.commitAccountNum();
                return;
            case 9:
                this.activity.findPasswordByEmail();
                return;
            case 12:
                this.activity.findPasswordByQuestion();
                return;
            default:
                return;
        }
    }
}
