/*
 * Handles the reply to a request made for LoginActivity through HttpConnectSDK. It closes the
 * connection, takes a message from the activity's handler and fills its obj from the outcome, then
 * logs that obj. Status 202 or an unparsable body gives the network-error string. Status 300 with
 * stat 200 gives the raw body and marks first login as reported. Any other stat gives the server's
 * "msg".
 */
package com.vivo.account.base.activity;

import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnectSDK;
import com.vivo.account.base.net.HttpResponedSDK;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginNickNameResponse implements HttpResponedSDK {
    private LoginActivity activity;

    private LoginNickNameResponse(LoginActivity loginactivity) {
        this.activity = loginactivity;
    }

    public final void respond(HttpConnectSDK conn, Object userTag, int connStatus, String retStr) {
        conn.disconnect();
        Message mMessage = this.activity.handler.obtainMessage();
        Log.d("LoginActivity", "connStatus=" + connStatus + ", GetNickNameInfoRegisteResponed.in=" + retStr);
        JSONObject jo;
        switch (connStatus) {
            case 202:
                // MResource.getIdByName resolves the resource id from its type and name at
                // runtime, and getString turns that id into text.
                mMessage.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_data_network_error"));
                break;
            case 300:
                try {
                    jo = new JSONObject(retStr);
                    switch (jo.getInt("stat")) {
                        case 200:
                            mMessage.obj = retStr;
                            // The first-login flag is set only on stat 200, so any other reply
                            // leaves it as it was.
                            this.activity.bbkAccountManager.setreportFirstLogin(true);
                            break;
                        default:
                            mMessage.obj = jo.getString("msg");
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mMessage.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_data_network_error"));
                }
        }
        Log.d("LoginActivity", "message.obj =" + mMessage.obj);
    }

    LoginNickNameResponse(LoginActivity loginactivity, byte b) {
        this(loginactivity);
    }
}
