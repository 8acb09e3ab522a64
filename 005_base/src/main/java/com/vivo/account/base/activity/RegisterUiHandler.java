/*
 * Shows the outcome of registration network calls on the activity, and every branch first calls
 * access$1100 on the activity. Codes 4, 5 and 6 return resultMap and finish the screen, while 9,
 * 10, 21 and 22 keep it open and toast the server text in msg.obj. Code 13 calls access$1400 with
 * 100.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.vivo.account.base.Utils.MResource;

final class RegisterUiHandler extends Handler {
    private RegisterActivity activity;

    private RegisterUiHandler(RegisterActivity activity) {
        this.activity = activity;
        activity.getResources().getString(
                MResource.getIdByName(activity.getApplication(), "string", "vivo_get_verify_code_wait"));
    }

    /**
     * The byte argument only selects this package-visible constructor; its value is never read.
     */
    RegisterUiHandler(RegisterActivity activity, byte b) {
        this(activity);
    }

    public void handleMessage(Message msg) {
        Log.d("RegisterPhoneActivity", "msg.what=" + msg.what);
        switch (msg.what) {
            case 4:
                Log.d("RegisterPhoneActivity", "MSG_GET_PCSTOKEN_SUCCESS");
                // The pcstoken is added before returnResult so the returned map includes it;
                // msg.obj must be a String, or the cast throws.
                activity.resultMap.put("pcstoken", (String) msg.obj);
                RegisterActivity.access$1100(this.activity);
                this.activity.returnResult(this.activity.resultMap);
                this.activity.finish();
                return;
            case 5:
                RegisterActivity.access$1100(this.activity);
    // Toast duration 0 is Toast.LENGTH_SHORT; the server texts for 9, 10, 21 and 22 use 1, which
    // is Toast.LENGTH_LONG.
    Toast.makeText(this.activity, MResource.getIdByName(this.activity.getApplication(), "string", "vivo_login_pcs_failed"), 0).show();
                this.activity.returnResult(this.activity.resultMap);
                this.activity.finish();
                return;
            case 6:
                Log.d("RegisterPhoneActivity", "MSG_GET_PCSTOKEN_CANCELED");
                RegisterActivity.access$1100(this.activity);
                RegisterActivity.access$1300(this.activity, true);
                this.activity.returnResult(this.activity.resultMap);
                Toast.makeText(this.activity,
                        MResource.getIdByName(this.activity.getApplication(), "string", "vivo_login_pcs_canceled"),
                        0).show();
                this.activity.finish();
                return;
            case 9:
                // Calls setTempUuid with an empty string before showing the server text; code 10
                // shows the text without touching it.
                this.activity.accountManager.setTempUuid("");
                RegisterActivity.access$1100(this.activity);
                Toast.makeText(this.activity, (String) msg.obj, 1).show();
                return;
            case 10:
                RegisterActivity.access$1100(this.activity);
                Toast.makeText(this.activity, (String) msg.obj, 1).show();
                return;
            case 13:
                Log.d("RegisterPhoneActivity", "Contants.MSG_NETWORK_CONNECT_FAILED");
                RegisterActivity.access$1100(this.activity);
                RegisterActivity.access$1400(this.activity, 100);
                return;
            case 21:
                RegisterActivity.access$1100(this.activity);
                // The button stays disabled here, and turning it back on is left to the count down
                // timer started next.
                this.activity.verifyCodeButton.setEnabled(false);
                this.activity.countDownTimer.start();
                Toast.makeText(this.activity, (String) msg.obj, 1).show();
                return;
            case 22:
                RegisterActivity.access$1100(this.activity);
                Toast.makeText(this.activity, (String) msg.obj, 1).show();
                return;
            // Unknown codes still run access$1100 and are only logged as errors.
            default:
                RegisterActivity.access$1100(this.activity);
                Log.e("RegisterPhoneActivity", "UnSupport UIHandler msg");
                return;
        }
    }
}
