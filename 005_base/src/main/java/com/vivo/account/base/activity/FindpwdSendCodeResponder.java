/*
 * Turns the server reply to a send-verification-code request into a Message for the activity's
 * verifyHandler. The connection is closed, then connStatus 300 leads to parsing the JSON body and
 * 202 to a network-error message. The message is sent on every path. Its stat and msg fields set
 * what and obj, which FindpwdVerifyHandler maps either to starting the resend countdown or to the
 * network dialog.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class FindpwdSendCodeResponder implements HttpResponed {
    private FindpwdVerifyPhoneNumActivity activity;

    private FindpwdSendCodeResponder(FindpwdVerifyPhoneNumActivity activity) {
        this.activity = activity;
    }

    // Access constructor used by the activity.
    FindpwdSendCodeResponder(FindpwdVerifyPhoneNumActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    public final void respond(HttpConnect httpConnectTask, Object taskInfo, int connStatus, Bitmap bitmap) {
    }

    @Override
    public final void respond(HttpConnect httpConnectTask, Object taskInfo, int connStatus, String retStr) {
        httpConnectTask.disconnect();
        Message msg = this.activity.verifyHandler.obtainMessage();
        Log.d("VerifyMobileNumLog", new StringBuilder("connStatus=").append(connStatus).append(", RegisteResponed.in=").append(retStr).toString());
        if (connStatus == 300) {
            int stat;
            try {
                JSONObject jo = new JSONObject(retStr);
                stat = jo.getInt("stat");
                msg.obj = jo.getString("msg");
                // Both stat 200 (what 21) and other stats (what 22) make the handler disable the
                // code button, start countDownTimer and toast msg.
                switch (stat) {
                    case 200:
                        msg.what = 21;
                        break;
                    default:
                        // For stat 554, what stays 0, so the handler only dismisses the progress
                        // dialog and logs an unsupported message. The toast and the countdown are
                        // skipped.
                        if (stat != 554) {
                            msg.what = 22;
                        }
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                msg.what = 13;
                msg.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_data_network_error"));
            }
        } else if (connStatus == 202) {
            Log.i("VerifyMobileNumLog", new StringBuilder("message.obj =").append(msg.obj).toString());
            msg.what = 13;
            msg.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_data_network_error"));
        }
        this.activity.verifyHandler.sendMessage(msg);
    }
}
