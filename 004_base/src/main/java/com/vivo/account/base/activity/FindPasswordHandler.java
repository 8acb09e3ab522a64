/*
 * Handler bound to the looper passed to its constructor. It routes codes 6, 9 and 12 to the
 * activity's email, account-number and question check methods. Any other code is silently ignored,
 * so a new code needs a case here.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class FindPasswordHandler  extends Handler{

    final FindPasswordActivity activity;

    public FindPasswordHandler(FindPasswordActivity activity,Looper mainLooper) {
        super(mainLooper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 6:
                activity.handleEmailCheck();
                break;
            case 9:
                activity.handleAccountNumCheck();
                break;
            case 12:
                activity.handleQuestionCheck();
                break;
            default:
                break;
        }
        
    }

}
