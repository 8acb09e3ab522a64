package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the commit-answer reply into a message for uiHandler: 2 on success, 3 for a server
 * refusal, 13 for a network or parse failure.
 */
final class CommitAnswerResponse implements HttpResponed {
    private BindQuestionActivity activity;

    private CommitAnswerResponse(BindQuestionActivity bindquestionactivity) {
        activity = bindquestionactivity;
    }

    @Override
    public final void respond(HttpConnect httpconnect, Object obj, int i, Bitmap bitmap) {
    }

    @Override
    public final void respond(HttpConnect httpconnect, Object obj, int i, String s) {
        Log.d("BindQuestionActivityLog", "CommitAnswerResponed");
        // The connection is closed before the reply is parsed.
        httpconnect.disconnect();
        Message message = activity.uiHandler.obtainMessage();
        Log.d("BindQuestionActivityLog", (new StringBuilder("connStatus=")).append(i).append(", RegisteResponed.in=").append(s).toString());
        // Only status 300 carries a body to parse. With any status other than 300 or 202, the
        // message is sent with the what value it had from obtainMessage.
        if (i == 300) {
            try {
                JSONObject jsonobject = new JSONObject(s);
                int j = jsonobject.getInt("stat");
                // msg is read before the switch, so both success and refusal carry the server
                // text. A missing msg or stat throws and is reported as code 13.
                message.obj = jsonobject.getString("msg");
                switch (j) {
                case 200: // '\310'
                    message.what = 2;
                    // The chosen questions are stored on accountManager before the UI handler sees
                    // code 2.
                    activity.accountManager.setQuesTion(activity.pendingQuestions.toString());
                    break;
                default:
                    message.what = 3;
                    break;
                }
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
                message.what = 13;
                message.obj = activity.getString(activity.getStringId("vivo_get_data_network_error"));
            }
        } else if (i == 202) {
            Log.i("BindQuestionActivityLog", (new StringBuilder("message.obj =")).append(message.obj).toString());
            message.what = 13;
            message.obj = activity.getString(activity.getStringId("vivo_get_data_network_error"));
        }
        activity.uiHandler.sendMessage(message);
    }

    /* synthetic */ CommitAnswerResponse(BindQuestionActivity bindquestionactivity, byte byte0) {
        this(bindquestionactivity);
    }
}
