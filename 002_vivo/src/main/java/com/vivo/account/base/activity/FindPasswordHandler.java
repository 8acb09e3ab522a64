/*
 * Runs the numbered find-password steps on the looper it is given. Step 6 submits the account, 19
 * verifies the input, 9 and 12 start email and question recovery, and 16 opens phone verification.
 * Steps 9, 12 and 16 also log event 020 with their own step number.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.account.base.Utils.FunctionUtils;

final class FindPasswordHandler extends Handler {

    private FindPasswordActivity activity;

    public FindPasswordHandler(FindPasswordActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 6:
                activity.submitAccount();
                break;
            case 19:
                activity.verifyInput();
                break;
            case 9:
                activity.findByEmail();
                FunctionUtils.saveEventValues("020", "9", activity.context);
                break;
            case 12:
                FunctionUtils.saveEventValues("020", "12", activity.context);
                activity.findByQuestion();
                break;
            case 16: {
                FunctionUtils.saveEventValues("020", "16", activity.context);
                activity.setProgressState(0);
                Intent i = new Intent(activity.context, FindpwdVerifyPhoneNumActivity.class);
                Bundle b = new Bundle();
                // The verify screen gets the activity's phone number and the uuid saved from the
                // account lookup, and it is started with request code 0.
                b.putString("account", activity.phoneNum);
                b.putString("uuid", activity.uuid);
                i.putExtras(b);
                activity.startActivityForResult(i, 0);
                break;
            }
            default:
                break;
        }
    }
}
