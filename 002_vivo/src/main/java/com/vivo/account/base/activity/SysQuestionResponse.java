/*
 * Handles the server's reply to the request for the system security questions and passes the
 * result to uiHandler. A stat of 200 stores the sysquestion array on the activity and sends code
 * 36, which leads BindQuestionUiHandler to show dialog 1. Any other stat sends code 37 with the
 * server's msg. A parse failure or a 202 connection failure sends code 13 with a localized
 * network-error text.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class SysQuestionResponse implements HttpResponed {
    private BindQuestionActivity activity;

    private SysQuestionResponse(BindQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void respond(HttpConnect connect, final Object tag, final int connStatus, Bitmap bitmap) {
    }

    @Override
    public final void respond(HttpConnect connect, final Object tag, final int connStatus, final String jsonString) {
        connect.disconnect();
        Message message = activity.uiHandler.obtainMessage();
        Log.d("BindQuestionActivityLog", (new StringBuilder("connStatus=")).append(connStatus).append(", RegisteResponed.in=").append(jsonString).toString());
        if (connStatus == 300) {
            try {
                JSONObject json = new JSONObject(jsonString);
                int stat = json.getInt("stat");
                switch (stat) {
                    case 200: 
                        message.what = 36;
                        // The array is stored before sendMessage, so the UI handler's dialog can
                        // read sysQuestions as soon as code 36 arrives. If "sysquestion" is
                        // missing, the JSONException path sends code 13 instead.
                        activity.sysQuestions = json.getJSONArray("sysquestion");
                        break;
                    default:
                    	 // msg is read only for non-200 replies, so a successful reply does not
                    	 // need that field.
                    	 message.obj = json.getString("msg");
                         message.what = 37;
                }
               
            } catch (JSONException e) {
                e.printStackTrace();
                message.what = 13;
                message.obj = activity.getString(activity.getStringId("vivo_get_data_network_error"));
            }
        } else if (connStatus == 202) {
            message.what = 13;
            message.obj = activity.getString(activity.getStringId("vivo_get_data_network_error"));
        }
        activity.uiHandler.sendMessage(message);
    }

    SysQuestionResponse(BindQuestionActivity activity, byte unused) {
        this(activity);
    }
}
