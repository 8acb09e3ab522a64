/*
 * Turns the server's reply to a verification-code request into a uiHandler message. After closing
 * the connection, a 300 status with stat 200 becomes what 21, which starts the resend countdown.
 * Any other stat except 554 becomes 22; the server's "msg" is carried as obj. Bad JSON or status
 * 202 becomes what 13 with the vivo_get_data_network_error string.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class GetVerifyCodeResponder implements HttpResponed {
    private BindPhoneActivity activity;

    GetVerifyCodeResponder(BindPhoneActivity out, byte b) {
        this(out);
    }

    private GetVerifyCodeResponder(BindPhoneActivity out) {
        this.activity = out;
    }

    @Override
    public final void respond(HttpConnect httpConnect, Object usrTag, int connStatus, String in) {
        httpConnect.disconnect();
        Message message = this.activity.uiHandler.obtainMessage();
        Log.d("BindPhoneActivityLog", "connStatus=" + connStatus + ", RegisteResponed.in=" + in);
        if (connStatus == 300) {
            try {
                JSONObject jsonobj = new JSONObject(in);
                int stat = jsonobj.getInt("stat");
                message.obj = jsonobj.getString("msg");
                switch (stat) {
                    case 200:
                        message.what = 21;
                        break;
                    // Stat 554 keeps the server msg but leaves what as obtained, which matches
                    // none of the UI handler's cases, so only its default branch logs it.
                    case 554:
                        break;
                    default:
                        message.what = 22;
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                message.what = 13;
                message.obj = this.activity.getString(this.activity.getStringId("vivo_get_data_network_error"));
            }
        } else if (connStatus == 202) {
            message.what = 13;
            message.obj = this.activity.getString(this.activity.getStringId("vivo_get_data_network_error"));
        }
        // For a connStatus other than 300 or 202 neither what nor obj is set, and the message is
        // still sent.
        Log.d("BindPhoneActivityLog", "message.obj =" + message.obj);
        this.activity.uiHandler.sendMessage(message);
    }

    @Override
    public final void respond(HttpConnect httpConnect, Object usrTag, int connStatus, Bitmap in) {
    }
}
