/*
 * Parses the server's reply to a password change and forwards one message to the activity's
 * uiHandler. An HTTP-level status of 300 means a body arrived, 202 means the connection failed,
 * and the bitmap callback does nothing. For any other status the message keeps the default what of
 * 0 from obtainMessage, which ChangePassWordUiHandler logs as unsupported.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class ChangePwdResponse implements HttpResponed {
    private ChangePassWordActivity activity;

    private ChangePwdResponse(ChangePassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void respond(HttpConnect connect, Object tag, int connStatus, Bitmap bitmap) {
    }

    @Override
    public final void respond(HttpConnect connect, Object tag, int connStatus, String response) {
        // The connection is closed before parsing, so later steps work only on the response
        // string.
        connect.disconnect();
        Message message;
        message = activity.uiHandler.obtainMessage();

        Log.d("ChangePassWordActivityLog", (new StringBuilder("connStatus=")).append(connStatus).append(", RegisteResponed.in=").append(response).toString());
        if (connStatus == 300) {
            try {
                JSONObject json = new JSONObject(response);
                int stat = json.getInt("stat");
                // msg is read before the switch, so a body without "msg" goes to the network-error
                // path even when stat is 200.
                message.obj = json.getString("msg");
                // For example, a body with stat 522 gives code 40, stat 200 gives 27, and stat 500
                // falls through to 28.
                switch (stat) {
                case 200:
                    message.what = 27;
                    break;

                case 522:
                    message.what = 40;
                    break;

                default:
                    message.what = 28;
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                message.what = 13;
                // A body that is not valid JSON is reported the same way as a failed connection.
                message.obj = activity.getString(activity.getStringId("vivo_get_data_network_error"));
            }
        } else if (connStatus == 202) {
            message.what = 13;
            message.obj = activity.getString(activity.getStringId("vivo_get_data_network_error"));
        }
        Log.d("ChangePassWordActivityLog", (new StringBuilder("message.obj =")).append(message.obj).toString());
        activity.uiHandler.sendMessage(message);
    }

    ChangePwdResponse(ChangePassWordActivity activity, byte unused) {
        this(activity);
    }
}
