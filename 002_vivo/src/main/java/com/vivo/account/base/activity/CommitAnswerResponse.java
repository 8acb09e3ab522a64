/*
 * Handles the server's reply to committing security questions and tells the UI the outcome through
 * uiHandler. A stat of 200 becomes code 2 and any other stat becomes 3, and both carry the
 * server's msg. A body that cannot be parsed and a 202 connection failure both become code 13 with
 * a localized network-error text. Any other connection status sends the message with what left at
 * 0.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class CommitAnswerResponse implements HttpResponed {
    private BindQuestionActivity activity;

    private CommitAnswerResponse(BindQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void respond(HttpConnect connect, Object tag, int connStatus, Bitmap bitmap) {
    }

    @Override
    public final void respond(HttpConnect connect, Object tag, int connStatus, String response) {
        Log.d("BindQuestionActivityLog", "CommitAnswerResponed");
        connect.disconnect();
        Message message = activity.uiHandler.obtainMessage();
        Log.d("BindQuestionActivityLog", (new StringBuilder("connStatus=")).append(connStatus).append(", RegisteResponed.in=").append(response).toString());
        if (connStatus == 300) {
            try {
                JSONObject json = new JSONObject(response);
                int stat = json.getInt("stat");
                // msg is read before stat is acted on, so a reply without "msg" is treated as a
                // parse failure even when stat is 200.
                message.obj = json.getString("msg");
                switch (stat) {
                case 200:
                    message.what = 2;
                    // The chosen questions are stored on accountManager before the UI handler sees
                    // code 2.
                    activity.accountManager.setQuesTion(activity.pendingQuestions.toString());
                    break;
                default:
                    message.what = 3;
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                message.what = 13;
                message.obj = activity.getString(activity.getStringId("vivo_get_data_network_error"));
            }
        } else if (connStatus == 202) {
            // This log runs before obj is assigned below.
            Log.i("BindQuestionActivityLog", (new StringBuilder("message.obj =")).append(message.obj).toString());
            message.what = 13;
            message.obj = activity.getString(activity.getStringId("vivo_get_data_network_error"));
        }
        activity.uiHandler.sendMessage(message);
    }

    CommitAnswerResponse(BindQuestionActivity activity, byte unused) {
        this(activity);
    }
}
