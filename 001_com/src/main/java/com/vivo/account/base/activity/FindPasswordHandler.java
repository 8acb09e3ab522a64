/*
 * Dispatches messages to a FindPasswordActivity on the Looper given at construction, turning each
 * known what code into a call back into that activity. Codes 9, 12 and 16 also record an event
 * through FunctionUtils.saveEventValues. Code 16 then opens FindpwdVerifyPhoneNumActivity for a
 * result. Codes not listed here are ignored.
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

    /**
     * Every activity call below runs on the thread of the Looper passed here, not on the thread
     * that sent the message.
     */
    public FindPasswordHandler(FindPasswordActivity findpasswordactivity, Looper looper) {
        super(looper);
        this.activity = findpasswordactivity;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 6:
                FindPasswordActivity.access$1600(this.activity);
                return;
            case 9:
                FindPasswordActivity.access$1700(this.activity);
                FunctionUtils.saveEventValues("020", "9", this.activity.context);
                return;
            case 12:
                FunctionUtils.saveEventValues("020", "12", this.activity.context);
                FindPasswordActivity.access$2100(this.activity);
                return;
            case 16:
                FunctionUtils.saveEventValues("020", "16", this.activity.context);
                FindPasswordActivity.access$1800(this.activity, 0);
                // The verify screen gets "account" and "uuid" from the activity's fields as they
                // stand at this moment, and its result returns to the activity under request code
                // 1.
                Intent intent = new Intent(this.activity.context, FindpwdVerifyPhoneNumActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("account", this.activity.phoneNum);
                bundle.putString("uuid", this.activity.uuid);
                intent.putExtras(bundle);
                this.activity.startActivityForResult(intent, 1);
                return;
            case 19:
                FindPasswordActivity.access$1500(this.activity);
                return;
            default:
                return;
        }
    }
}
