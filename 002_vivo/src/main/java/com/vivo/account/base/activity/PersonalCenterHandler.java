/*
 * Runs the personal center's network and check steps on the looper it is given. Message 1 verifies
 * the stored password, 19 checks the answer, 20 requests the balance and 56 requests account info;
 * other codes are ignored. Exceptions from the password, balance and account calls are printed and
 * swallowed, so a failure there sends nothing further from this class.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class PersonalCenterHandler extends Handler {
    private AccountPersonalCenterActivity activity;

    public PersonalCenterHandler(AccountPersonalCenterActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                try {
                    this.activity.accountManager.verifyPassword(this.activity.password);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 19:
                // checkAnswer is the one call here not wrapped in a try block.
                this.activity.checkAnswer();
                return;
            case 20:
                try {
                    this.activity.requestBalance();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 56:
                try {
                    this.activity.requestAccountInfo();
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }
}
