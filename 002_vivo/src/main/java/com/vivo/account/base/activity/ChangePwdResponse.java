package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the change-password reply into a message for uiHandler: 27 on success, 40 for stat 522, 28
 * otherwise, 13 on failure.
 */
final class ChangePwdResponse implements HttpResponed {
    private ChangePassWordActivity activity;

    private ChangePwdResponse(ChangePassWordActivity changepasswordactivity) {
        activity = changepasswordactivity;
    }

    @Override
    public final void respond(HttpConnect httpconnect, Object obj, int i, Bitmap bitmap) {
    }

    @Override
    public final void respond(HttpConnect httpconnect, Object obj, int i, String s) {
        // The connection is closed before the reply is parsed.
        httpconnect.disconnect();
        Message message;
        message = activity.uiHandler.obtainMessage();

        Log.d("ChangePassWordActivityLog", (new StringBuilder("connStatus=")).append(i).append(", RegisteResponed.in=").append(s).toString());
        // With any status other than 300 or 202, the message is sent with the what value it had
        // from obtainMessage.
        if (i == 300) {
            try {
                JSONObject jsonobject = new JSONObject(s);
                int j = jsonobject.getInt("stat");
                // msg is read before the switch, so every outcome carries the server text. A
                // missing field is reported as code 13.
                message.obj = jsonobject.getString("msg");
                switch (j) {
                case 200: // '\310'
                    message.what = 27;
                    break;

                // Stat 522 gets its own code so the UI can attach the error to the old-password
                // field.
                case 522: // '\u020A'
                    message.what = 40;
                    break;

                default:
                    message.what = 28;
                    break;
                }
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
                message.what = 13;
                message.obj = activity.getString(activity.getStringId("vivo_get_data_network_error"));
            }
        } else if (i == 202) {
            message.what = 13;
            message.obj = activity.getString(activity.getStringId("vivo_get_data_network_error"));
        }
        Log.d("ChangePassWordActivityLog", (new StringBuilder("message.obj =")).append(message.obj).toString());
        activity.uiHandler.sendMessage(message);
    }

    /* synthetic */ ChangePwdResponse(ChangePassWordActivity changepasswordactivity, byte byte0) {
        this(changepasswordactivity);
    }
}
