/*
 * Runs RegisterEmailActiviy steps on the Looper given at construction, choosing by what code: 1
 * calls access$200, 19 calls access$000 and 20 calls access$100. Exceptions from those calls are
 * printed and swallowed, so they do not escape handleMessage. Other codes are ignored.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class RegisterEmailHandler extends Handler {
    private RegisterEmailActiviy activity;

    public RegisterEmailHandler(RegisterEmailActiviy activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    /**
     * Every case returns from both its try and its catch, so cases never fall through.
     */
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                try {
                    RegisterEmailActiviy.access$200(this.activity);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 19:
                try {
                    RegisterEmailActiviy.access$000(this.activity);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 20:
                try {
                    RegisterEmailActiviy.access$100(this.activity);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }
}
