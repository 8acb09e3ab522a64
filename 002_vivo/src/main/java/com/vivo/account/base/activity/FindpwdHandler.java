/*
 * Runs the verify-code steps on the Looper supplied by the caller. Code 19 submits the code and
 * code 20 requests a new one. The switch has no default, so other codes do nothing. Exceptions are
 * printed and swallowed.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class FindpwdHandler extends Handler {
    private FindpwdVerifyPhoneNumActivity activity;

    public FindpwdHandler(FindpwdVerifyPhoneNumActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        switch (message.what) {
        case 19:
            try {
                activity.commitVerifyCode();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return;

        case 20:
            try {
                activity.requestVerifyCode();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return;
        }
    }
}
