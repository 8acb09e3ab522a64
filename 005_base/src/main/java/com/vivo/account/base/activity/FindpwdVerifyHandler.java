/*
 * Receives the what codes posted by FindpwdSendCodeResponder and FindpwdCommitCodeResponder and
 * acts on FindpwdVerifyPhoneNumActivity's state: its result map, uuid, getCodeButton and
 * countDownTimer. A successful code check opens password setting, and a sent code starts the
 * countdown. Failures show a toast or the network dialog.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.vivo.account.base.Utils.MResource;

/**
 * Runs on the activity's thread and maps the responders' what codes to UI actions; dismissProgressDialog is
 * called before every branch.
 */
final class FindpwdVerifyHandler extends Handler {
    private FindpwdVerifyPhoneNumActivity activity;

    private FindpwdVerifyHandler(FindpwdVerifyPhoneNumActivity findpwdVerifyPhoneNumActivity) {
        this.activity = findpwdVerifyPhoneNumActivity;
        activity.getResources().getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_get_verify_code_wait"));
    }

    // Access constructor used by the activity.
    FindpwdVerifyHandler(FindpwdVerifyPhoneNumActivity findpwdVerifyPhoneNumActivity, byte ignored) {
        this(findpwdVerifyPhoneNumActivity);
    }

    /**
     * Each branch returns, so exactly one action runs per message.
     */
    public final void handleMessage(Message msg) {
        activity.dismissProgressDialog();
        Log.d("VerifyMobileNumLog", new StringBuilder("msg.what=").append(msg.what).toString());
        Intent intent;
        String tip;
        switch (msg.what) {
            // This branch ends the flow: after returnResult the activity is finished.
            case 4:
                Log.d("VerifyMobileNumLog", "MSG_GET_PCSTOKEN_SUCCESS");
                // Stores the token in the getResultMap() map before that map is handed to
                // returnResult, so the result carries it.
                activity.getResultMap().put("pcstoken", (String) msg.obj);
                activity.dismissProgressDialog();
                activity.returnResult(activity.getResultMap());
                activity.finish();
                return;
            case 9:
                activity.dismissProgressDialog();
                tip = (String) msg.obj;
                Toast.makeText(activity, tip, Toast.LENGTH_LONG).show();
                // The activity's uuid travels as the uuid extra, and request code 0 comes back
                // with SetPassWordActivity's result.
                intent = new Intent(activity, SetPassWordActivity.class);
                intent.putExtra("uuid", activity.uuid);
                activity.startActivityForResult(intent, 0);
                return;
            case 10:
                activity.dismissProgressDialog();
                tip = (String) msg.obj;
                Toast.makeText(activity, tip, Toast.LENGTH_LONG).show();
                return;
            case 13:
                Log.d("VerifyMobileNumLog", "Contants.MSG_NETWORK_CONNECT_FAILED");
                activity.dismissProgressDialog();
                // Both responders send this code for a 202 status or an unparseable body.
                activity.showNetworkUnableDialog(100);
                return;
            case 21:
            case 22:
                activity.dismissProgressDialog();
                // The button stays disabled until VerifyCodeCountDownTimer.onFinish re-enables
                // getCodeButton.
                activity.getCodeButton.setEnabled(false);
                activity.countDownTimer.start();
                tip = (String) msg.obj;
                Toast.makeText(activity, tip, Toast.LENGTH_LONG).show();
                return;
            // This branch is also reached with what 0, which FindpwdSendCodeResponder sends for
            // stat 554 or for an unhandled connStatus.
            default:
                activity.dismissProgressDialog();
                Log.e("VerifyMobileNumLog", "UnSupport UIHandler msg");
                return;
        }
    }
}
