/*
 * Handles the reply to the message-number request. It closes the connection, drops the reply if
 * the activity is finishing, and otherwise logs the status and sends exactly one message to the
 * activity's handler. Only status 300 with stat 200 sets what to 25 and stores "number" in
 * accountNum. Every other outcome is sent with what left at obtainMessage's default and no obj.
 * The Bitmap overload does nothing.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginMsgNumResponse implements HttpResponed {
    private LoginActivity activity;

    private LoginMsgNumResponse(LoginActivity loginactivity) {
        this.activity = loginactivity;
    }

    public final void respond(HttpConnect conn, Object userTag, int connStatus, String body) {
        // The connection is closed before the finishing check, so it is released even when the
        // reply is dropped.
        conn.disconnect();
        if (this.activity.isFinishing()) {
            VivoLog.d("LoginActivity", "-------------activity is Finish----------");
            return;
        }
        Message mMessage = this.activity.handler.obtainMessage();
        VivoLog.d("LoginActivity", "-------------GetMsgNumFarwardInfoResponed----------");
        this.activity.logStatus(connStatus, body);
        JSONObject jo;
        switch (connStatus) {
            case 202:
            case 301:
            case 500:
                break;
            case 300:
                try {
                    jo = new JSONObject(body);
                    switch (jo.getInt("stat")) {
                        case 200:
                            mMessage.what = 25;
                            this.activity.accountNum = jo.getString("number");
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        Log.d("LoginActivity", "message.obj =" + mMessage.obj);
        this.activity.handler.sendMessage(mMessage);
    }

    public final void respond(HttpConnect conn, Object userTag, int connStatus, Bitmap bitmap) {
    }

    LoginMsgNumResponse(LoginActivity loginactivity, byte b) {
        this(loginactivity);
    }
}
