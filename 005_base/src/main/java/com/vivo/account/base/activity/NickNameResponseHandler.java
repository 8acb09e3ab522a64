/*
 * Turns the server's reply to a nickname lookup into a message for the activity's handler. The
 * connection is closed first, and if the activity is already finishing, nothing is sent. Otherwise
 * stat 200 passes the whole raw JSON string on as what 14 for the receiver to parse, while any
 * other stat, or a parse error, gives what 15 with a text to show.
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

final class NickNameResponseHandler implements HttpResponed {
    
    private RegisterActivity activity;
    
    private NickNameResponseHandler(RegisterActivity activity) {
        this.activity = activity;
    }
    
    /**
     * The byte argument only selects this package-visible constructor; its value is never read.
     */
    NickNameResponseHandler(RegisterActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void respond(HttpConnect conn, Object obj, int connStatus, Bitmap bitmap){
        
    }
    
    @Override
    public final void respond(HttpConnect conn, Object obj, int connStatus, String jsonstr) {
        conn.disconnect();
        // Checked after disconnect, so the connection is released even when the reply is dropped.
        if (activity.isFinishing()) {
            Log.d("RegisterPhoneActivity", "Finishing");
        } else {
            Message message = activity.handler.obtainMessage();
            Log.d("RegisterPhoneActivity", "connStatus=" + connStatus + ", GetNickNameInfo" + "RegisteResponed.in="
                    + jsonstr);
            if (connStatus == 300) {
                try {
                    JSONObject json = new JSONObject(jsonstr);
                    switch (json.getInt("stat")) {
                        case 200:
                            message.what = 14;
                            message.obj = jsonstr;
                            break;
                        default:
                            message.obj = json.getString("msg");
                            message.what = 15;
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    message.what = 15;
                    message.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string",
                            "vivo_get_data_network_error"));
                }
            } else if (connStatus == 202) {

                message.what = 13;
                message.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string",
                        "vivo_get_data_network_error"));
            }
            Log.d("RegisterPhoneActivity", "message.obj =" + message.obj);
            activity.handler.sendMessage(message);
        }
    }
}
