/*
 * Handles the server reply that supplies security questions. It closes the connection, stores the
 * question data on the activity, and posts message 14 on success or 15 on failure to the UI
 * handler. The handler shows dialog 4 with type 3 for 14, or a toast for 15. The question field is
 * rewritten from the reply before stat is checked, so even a failed reply replaces it.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FindPasswordQuestionResponder implements HttpResponed {
    private FindPasswordActivity activity;

    private FindPasswordQuestionResponder(FindPasswordActivity activity) {
        this.activity = activity;
    }

    FindPasswordQuestionResponder(FindPasswordActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    public void respond(HttpConnect connn, Object obj, int connStatus, String in) {
        Log.d("FindPasswordActivity", "connStatus=" + connStatus + ", FindPasswordByQuestionResponed.in=" + in);
        connn.disconnect();
        Message msg = this.activity.uiHandler.obtainMessage();
        if (connStatus == 300) {
            try {
                JSONObject json = new JSONObject(in);
                int stat = json.getInt("stat");
                this.activity.question = json.getString("question");
                // A missing or blank question keeps the raw string. Otherwise the same key is read
                // again as a JSON array and condensed by accountManager.trimQuestions into the
                // value that question then holds.
                if (!(this.activity.question == null || this.activity.question.trim().equals(""))) {
                    JSONArray qa = json.getJSONArray("question");
                    this.activity.question = this.activity.accountManager.trimQuestions(qa);
                }
                if (stat == 200) {
                    msg.what = 14;
                } else {
                    // The server msg is read only on failure; message 14 carries no text.
                    msg.obj = json.getString("msg");
                    msg.what = 15;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                msg.what = 15;
                msg.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_no_network_title"));
            }
        } else {
            msg.what = 15;
            msg.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_no_network_title"));
        }
        this.activity.uiHandler.sendMessage(msg);
    }

    @Override
    public void respond(HttpConnect connn, Object obj, int connStatus, Bitmap bitmap) {
    }
}
