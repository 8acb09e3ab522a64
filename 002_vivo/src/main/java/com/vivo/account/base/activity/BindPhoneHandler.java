/*
 * Runs the bind-phone network steps on the Looper given to the constructor. Code 19 calls
 * submitBindPhone and code 20 calls requestVerifyCode. Exceptions are printed and dropped, so one
 * failed request leaves the handler running; any other code is ignored.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class BindPhoneHandler extends Handler {
    private BindPhoneActivity activity;

    public BindPhoneHandler(BindPhoneActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 19:
                try {
                    BindPhoneActivity.submitBindPhone(this.activity);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 20:
                try {
                    BindPhoneActivity.requestVerifyCode(this.activity);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }
}
