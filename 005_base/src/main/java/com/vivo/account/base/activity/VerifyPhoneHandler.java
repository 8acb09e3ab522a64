/*
 * Handler bound to the looper passed in, which runs the verification calls on that looper's
 * thread. Code 19 commits the entered code, and code 20 requests a new one.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class VerifyPhoneHandler extends Handler {
    private FindpwdVerifyPhoneNumActivity verifyPhoneActivity;

    public VerifyPhoneHandler(FindpwdVerifyPhoneNumActivity verifyPhoneActivity, Looper looper) {
        super(looper);
        this.verifyPhoneActivity = verifyPhoneActivity;
    }

    public final void handleMessage(Message message) {
        switch(message.what) {
            case 19:
                // Exceptions are printed and swallowed, so a failing call never propagates out of
                // handleMessage on the looper thread.
                try {
                    verifyPhoneActivity.commitVerifyCode();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 20:
                try {
                    this.verifyPhoneActivity.requestVerifyCode();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            // Falling through from 20 into the empty default has no effect.
            default:
        }
    }
}
