/*
 * Applies bind-phone network results on the UI. Code 13 shows the network dialog. Code 21 locks
 * the phone input and starts the resend countdown. Code 22 toasts the error and ends the countdown
 * early. Code 32 stores the new number as the account and returns it to the caller. Code 33 only
 * toasts the server message. Every handled code first dismisses the progress dialog.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.VivoInsertAndExportDBUtil;

final class BindPhoneUiHandler extends Handler {
    private BindPhoneActivity activity;

    BindPhoneUiHandler(BindPhoneActivity out, byte b) {
        this(out);
    }

    private BindPhoneUiHandler(BindPhoneActivity out) {
        this.activity = out;
    }

    @Override
    public final void handleMessage(Message msg) {
        Log.d("BindPhoneActivityLog", "msg.what=" + msg.what);
        Toast toast;
        switch (msg.what) {
            case 13:
                Log.d("BindPhoneActivityLog", "Contants.MSG_NETWORK_CONNECT_FAILED");
                BindPhoneActivity.dismissProgressDialog(this.activity, 0);
                BindPhoneActivity.showNetworkDialog(this.activity, 100);
                return;
            case 21:
                // The button and phone input stay disabled until verifyTimer's onFinish re-enables
                // them, so the number cannot change while a code is pending.
                this.activity.verifyCodeButton.setEnabled(false);
                this.activity.phoneNumInput.setEnabled(false);
                this.activity.verifyTimer.start();
                BindPhoneActivity.dismissProgressDialog(this.activity, 0);
                toast = Toast.makeText(this.activity, (String) msg.obj, Toast.LENGTH_LONG);
                toast.show();
                return;
            case 22:
                BindPhoneActivity.dismissProgressDialog(this.activity, 0);
                toast = Toast.makeText(this.activity, (String) msg.obj, Toast.LENGTH_LONG);
                toast.show();
                // cancel does not invoke onFinish, so it is called directly to restore the button
                // text and re-enable the inputs at once.
                this.activity.verifyTimer.cancel();
                this.activity.verifyTimer.onFinish();
                return;
            case 32:
                BindPhoneActivity.dismissProgressDialog(this.activity, 0);
                toast = Toast.makeText(this.activity, (String) msg.obj, Toast.LENGTH_LONG);
                this.activity.accountManager.setPhoneName(this.activity.newPhoneNum);
                // The old account's info is deleted using getAccountNum before setAccountNum
                // replaces it; swapping these two steps would delete the new number's info
                // instead.
                FunctionUtils.delelteAccountInfo(this.activity, this.activity.accountManager.getAccountNum());
                new VivoInsertAndExportDBUtil(this.activity).exportDB();
                this.activity.accountManager.setAccountNum(this.activity.newPhoneNum);
                toast.show();
                Intent intent = new Intent();
                intent.putExtra("phonenum", this.activity.newPhoneNum);
                // Returns the bound phone number to the caller.
                this.activity.setResult(Activity.RESULT_OK, intent);
                this.activity.finish();
                return;
            case 33:
                BindPhoneActivity.dismissProgressDialog(this.activity, 0);
                toast = Toast.makeText(this.activity, (String) msg.obj, Toast.LENGTH_LONG);
                toast.show();
                return;
            default:
                Log.e("BindPhoneActivityLog", "UnSupport UIHandler msg");
                return;
        }
    }
}
