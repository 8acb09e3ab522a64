/*
 * Handles the reply to the token request. It closes the connection, drops the reply if the
 * activity is finishing, and otherwise logs the status and sends one message to the activity's
 * handler. The body is parsed as JSON, and its "stat" and "msg" fields choose the what and obj
 * described below. The Bitmap overload does nothing.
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

final class LoginTokenResponse implements HttpResponed {
    private LoginActivity activity;

    private LoginTokenResponse(LoginActivity loginactivity) {
        this.activity = loginactivity;
    }

    public final void respond(HttpConnect conn, Object userTag, int connStatus, String body) {
        // The connection is closed before the finishing check, so it is released even when the
        // reply is dropped.
        conn.disconnect();
        if (this.activity.isFinishing()) {
            VivoLog.d("LoginActivity", "--------------activity is Finish------------");
            return;
        }
        Message mMessage = this.activity.handler.obtainMessage();
        VivoLog.d("LoginActivity", "-------GetTokenInfoResponse----------");
        this.activity.logStatus(connStatus, body);
        JSONObject jo;
        // Only 300 can succeed. stat 200 gives 21 with the body and any other stat gives 22 with
        // the server msg. A parse failure, or any status other than 202, gives 22; status 202
        // gives 22 with the error text.
        switch (connStatus) {
            case 202:
                mMessage.what = 22;
                mMessage.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_data_network_error"));
                break;
            case 300:
                try {
                    jo = new JSONObject(body);
                    // stat stays 0 when "stat" is missing or not an int, because the inner catch
                    // swallows that error and lets parsing go on to the default branch. For
                    // example, {"msg":"x"} gives 22 with "x", while {} also fails on "msg" and
                    // lands in the outer catch.
                    int stat = 0;
                    try {
                        stat = jo.getInt("stat");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    switch (stat) {
                        case 200:
                            mMessage.what = 21;
                            mMessage.obj = body;
                            break;
                        default:
                            // obj is read before what is set, so a missing "msg" jumps to the
                            // outer catch. That catch still ends with 22, but with the
                            // network-error text.
                            mMessage.obj = jo.getString("msg");
                            mMessage.what = 22;
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mMessage.what = 22;
                    mMessage.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_data_network_error"));
                }
                break;
            default:
                // Statuses other than 202 and 300 send 22 with obj left null, so the handler gets
                // the failure code with no text.
                mMessage.what = 22;
                break;
        }
        Log.d("LoginActivity", "message.obj =" + mMessage.obj);
        this.activity.handler.sendMessage(mMessage);
    }

    public final void respond(HttpConnect conn, Object userTag, int connStatus, Bitmap bitmap) {
    }

    LoginTokenResponse(LoginActivity loginactivity, byte b) {
        this(loginactivity);
    }
}
