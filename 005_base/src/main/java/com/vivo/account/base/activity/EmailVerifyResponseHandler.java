/*
 * Turns the server's reply to an email verification request into a message for the activity's
 * handler. The connection is closed first, then a message is filled from connStatus and the JSON
 * "stat" and "msg" fields and sent, even when parsing fails. The codes it sets, 21, 22 and 13, are
 * codes RegisterUiHandler acts on.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class EmailVerifyResponseHandler implements HttpResponed {
    
    private RegisterActivity activity;
    
    private EmailVerifyResponseHandler(RegisterActivity activity) {
        this.activity = activity;
    }
    
    /**
     * The byte argument only selects this package-visible constructor; its value is never read.
     */
    EmailVerifyResponseHandler(RegisterActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void respond(HttpConnect conn, Object obj, int connStatus, Bitmap bitmap){
        
    }
    
    @Override
    public final void respond(HttpConnect conn, Object obj, int connStatus, String jsonstr) {
        conn.disconnect();
        Message message = activity.handler.obtainMessage();
        Log.d("RegisterPhoneActivity", "connStatus=" + connStatus + ", RegisteResponed.in=" + jsonstr);
        // For connStatus 300 the body is parsed: stat 200 gives what 21 and records event "015"
        // with "1", and any other stat except 554 gives 22 and records "0".
        if (connStatus == 300) {
            try {
                JSONObject json = new JSONObject(jsonstr);
                int stat = json.getInt("stat");
                message.obj = json.getString("msg");
                switch (stat) {
                    case 200:
                        message.what = 21;
                        FunctionUtils.saveEventValues("015", "1", activity.context);
                        break;
                    case 554:
                        break;
                    default:

                        FunctionUtils.saveEventValues("015", "0", activity.context);
                        message.what = 22;
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                message.what = 13;
                message.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string",
                        "vivo_get_data_network_error"));
            }
        } else if (connStatus == 202) {

            Log.i("RegisterPhoneActivity", "message.obj =" + message.obj);
            message.what = 13;
            message.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string",
                    "vivo_get_data_network_error"));
        }
        activity.handler.sendMessage(message);
    }
}
