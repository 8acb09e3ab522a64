/*
 * Handles the reply to the sub-account request. It closes the connection, drops the reply if the
 * activity is finishing, and otherwise sends one message to the activity's handler. Status 202
 * sends what 13 with the network-error string. Status 300 sends 14 with the body on stat 200, 15
 * with the server's "msg" on any other stat, and 15 with the error string if parsing fails. Any
 * other status leaves what and obj unset. The Bitmap overload does nothing.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginSubAccountResponse implements HttpResponed {
    private LoginActivity activity;

    private LoginSubAccountResponse(LoginActivity loginactivity) {
        this.activity = loginactivity;
    }

    public final void respond(HttpConnect conn, Object userTag, int connStatus, String body) {
        conn.disconnect();
        if (this.activity.isFinishing()) {
            VivoLog.d("LoginActivity", "-------------activity is Finish----------");
            return;
        }
        Message mMessage = this.activity.handler.obtainMessage();
        VivoLog.d("LoginActivity", "-------------GetSubAccountInfoResponed----------");
        this.activity.logStatus(connStatus, body);
        JSONObject jo;
        switch (connStatus) {
            case 202:
                // 13 is also the value LoginMessageHandler handles by calling getSubAccountInfo.
                mMessage.what = 13;
                mMessage.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_data_network_error"));
                break;
            case 300:
                try {
                    jo = new JSONObject(body);
                    switch (jo.getInt("stat")) {
                        case 200:
                            mMessage.what = 14;
                            mMessage.obj = body;
                            break;
                        default:
                            // obj is read before what is set. For example, with {"stat":401} and
                            // no "msg", getString throws first, and the catch sets what to 15 with
                            // the error string.
                            mMessage.obj = jo.getString("msg");
                            mMessage.what = 15;
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mMessage.what = 15;
                    mMessage.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_data_network_error"));
                }
                break;
        }
        Log.d("LoginActivity", "message.obj =" + mMessage.obj);
        this.activity.handler.sendMessage(mMessage);
    }

    public final void respond(HttpConnect conn, Object userTag, int connStatus, Bitmap bitmap) {
    }

    LoginSubAccountResponse(LoginActivity loginactivity, byte b) {
        this(loginactivity);
    }
}
