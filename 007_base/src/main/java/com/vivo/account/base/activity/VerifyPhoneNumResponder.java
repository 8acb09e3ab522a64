/*
 * Handles the server reply to a verification-code request. It closes the connection, parses the
 * JSON and posts a result code to the activity's UI handler: 21 for stat 200 and 22 for other
 * stats, with the server msg as text. Parse failures and connection status 202 post 13 with the
 * network-error string.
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

final class VerifyPhoneNumResponder implements HttpResponed {
    private VerifyPhoneNumActivity activity;

    private VerifyPhoneNumResponder(VerifyPhoneNumActivity activity) {
        this.activity = activity;
    }

    VerifyPhoneNumResponder(VerifyPhoneNumActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    public void respond(HttpConnect connect, Object obj, int connStatus, String in) {
        connect.disconnect();
        Message msg = this.activity.uiHandler.obtainMessage();
        Log.d("VerifyMobileNumLog", "connStatus=" + connStatus + ", RegisteResponed.in=" + in);
        // Only statuses 300 and 202 set msg.what. Any other connection status sends the message as
        // obtained, with what 0 and obj null, which VerifyPhoneNumHandler sends to its default
        // branch.
        if (connStatus == 300) {
            try {
                JSONObject json = new JSONObject(in);
                int stat = json.getInt("stat");
                msg.obj = json.getString("msg");
                switch (stat) {
                    case 200:
                        msg.what = 21;
                        break;
                    // With what still 0, VerifyPhoneNumHandler sends this case to its default
                    // branch, which only resets the verify-code button, even though msg.obj holds
                    // the server text.
                    case 554:
                        // msg.what is left unset for this status
                        break;
                    default:
                        msg.what = 22;
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                msg.what = 13;
                msg.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "get_data_network_error"));
            }
        } else if (connStatus == 202) {
            // msg.obj is still null when logged here, because it is set only on the line after
            // next.
            Log.i("VerifyMobileNumLog", "message.obj =" + msg.obj);
            msg.what = 13;
            msg.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "get_data_network_error"));
        }
        this.activity.uiHandler.sendMessage(msg);
    }

    @Override
    public void respond(HttpConnect connect, Object obj, int connStatus, Bitmap bitmap) {
    }
}
