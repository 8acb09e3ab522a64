/*
 * Turns phone-verification results into changes on the activity. Codes 10, 21 and 22 reset the
 * verify-code button, disable it, start the countdown timer and toast msg.obj. Code 48 hides
 * dialog 0, toasts and closes the activity. Code 9 hands the raw JSON reply back to the caller.
 * Code 13 resets the button and shows dialog 100. Any other code only resets the button and logs
 * an error.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class VerifyPhoneNumHandler extends Handler {
    private VerifyPhoneNumActivity activity;

    private VerifyPhoneNumHandler(VerifyPhoneNumActivity activity) {
        this.activity = activity;
    }

    VerifyPhoneNumHandler(VerifyPhoneNumActivity activity, byte ignored) {
        this(activity);
    }

    public void handleMessage(Message msg) {
        Log.d("VerifyMobileNumLog", "msg.what=" + msg.what);
        switch (msg.what) {
            case 10:
            case 21:
            case 22:
                this.activity.resetVerifyCodeButton();
                this.activity.verifyCodeButton.setEnabled(false);
                this.activity.verifyCodeTimer.start();
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(this.activity, (String) msg.obj, 1).show();
                return;
            case 48:
                this.activity.hideDialog(0);
                Toast.makeText(this.activity, (String) msg.obj, 1).show();
                this.activity.finish();
                return;
            case 9:
                // For 9, msg.obj is the whole JSON reply rather than a message. Its msg field is
                // toasted, and the same string is returned under LoginResult with RESULT_OK even
                // if parsing fails.
                String jsonstring = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(jsonstring);
                    Toast.makeText(this.activity, jsonObject.getString("msg"), 1).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent LoginResultintent = new Intent();
                LoginResultintent.putExtra("LoginResult", jsonstring);
                this.activity.setResult(-1, LoginResultintent);
                this.activity.finish();
                return;
            case 13:
                Log.d("VerifyMobileNumLog", "Contants.MSG_NETWORK_CONNECT_FAILED");
                this.activity.resetVerifyCodeButton();
                this.activity.showSafeDialog(100);
                return;
            default:
                this.activity.resetVerifyCodeButton();
                Log.e("VerifyMobileNumLog", "UnSupport UIHandler msg");
                return;
        }
    }
}
