/*
 * Handles the reply to the activation-report request. It closes the connection, drops the reply if
 * the activity is finishing, and otherwise sends one message to the activity's handler. Status 300
 * with stat 200 first records the report in bbkAccountManager, then sends what 28 with the raw
 * body. Any other stat sends 29 with the server's "msg". Status 202 or an unparsable body sends 29
 * with the network-error string. Any other status sends the message with what and obj unset.
 */
package com.vivo.account.base.activity;

import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.net.HttpConnectSDK;
import com.vivo.account.base.net.HttpResponedSDK;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginReportActivateResponse implements HttpResponedSDK {
    private LoginActivity activity;

    private LoginReportActivateResponse(LoginActivity loginactivity) {
        this.activity = loginactivity;
    }

    public final void respond(HttpConnectSDK conn, Object userTag, int connStatus, String body) {
        conn.disconnect();
        // A finishing activity gets no message at all, and the report flag is not touched.
        if (this.activity.isFinishing()) {
            VivoLog.d("LoginActivity", "--------------activity is Finish------------");
            return;
        }
        Message mMessage = this.activity.handler.obtainMessage();
        VivoLog.d("LoginActivity", "--------------GetReportActivateResponed------------");
        this.activity.logStatus(connStatus, body);
        JSONObject jo;
        switch (connStatus) {
            case 202:
                mMessage.what = 29;
                mMessage.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_data_network_error"));
                break;
            case 300:
                try {
                    jo = new JSONObject(body);
                    switch (jo.getInt("stat")) {
                        case 200:
                            // The flag is saved before the message is sent, so the activation is
                            // already recorded by the time the handler sees 28.
                            this.activity.bbkAccountManager.setReportActivate(true);
                            mMessage.what = 28;
                            mMessage.obj = body;
                            break;
                        default:
                            mMessage.what = 29;
                            mMessage.obj = jo.getString("msg");
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mMessage.what = 29;
                    mMessage.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_data_network_error"));
                }
        }
        Log.d("LoginActivity", "message.obj =" + mMessage.obj);
        this.activity.handler.sendMessage(mMessage);
    }

    LoginReportActivateResponse(LoginActivity loginactivity, byte b) {
        this(loginactivity);
    }
}
