/*
 * Dispatches messages 1, 19 and 20 to the activity through its access$200, access$000 and
 * access$100 methods, and ignores every other code.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class RegisterActivityHandler extends Handler {
    private RegisterActivity activity;

    public RegisterActivityHandler(RegisterActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        // Any exception thrown by those calls is printed and swallowed, so one failing message
        // does not stop the looper from handling later ones.
        try {
            switch (msg.what) {
                case 1:
                    RegisterActivity.access$200(this.activity);
                    return;
                case 19:
                    RegisterActivity.access$000(this.activity);
                    return;
                case 20:
                    RegisterActivity.access$100(this.activity);
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
