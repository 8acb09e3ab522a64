/*
 * Handles the server reply to a security-question request and stores the questions on the
 * find-password activity. It posts message 14 to the UI handler on stat 200 and message 15
 * otherwise. Message 14 opens the question dialog. Message 15 shows a toast with the server's
 * message, or with a network-error string when the body fails to parse or the connection status is
 * not 300.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FindByQuestionResponse implements HttpResponed {
    private FindPasswordActivity activity;

    FindByQuestionResponse(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void respond(HttpConnect conn, Object id, int status, String in) {
        Log.d("FindPasswordActivity", "connStatus=" + status
                + ", FindPasswordByQuestionResponed.in=" + in);
        conn.disconnect();
        Message msg = activity.uiHandler.obtainMessage();
        if (status == 300) {
            try {
                JSONObject subJson = new JSONObject(in);
                int stat = subJson.getInt("stat");
                // The question field is first read as a string to check that it is not blank. When
                // it is not, the same field is read again as an array, and the questions trimmed
                // by accountManager replace the raw text.
                activity.question = subJson.getString("question");
                if (activity.question != null
                        && !activity.question.trim().equals("")) {

                    JSONArray questionArray = subJson
                            .getJSONArray("question");
                    activity.question = activity.accountManager.trimQuestions(questionArray);
                }
                if (stat == 200) {

                    msg.what = 14;
                } else {
                    // A missing question or stat field throws before this point, so such a reply
                    // ends in message 15 with the network-error text.
                    msg.obj = subJson.getString("msg");
                    msg.what = 15;
                }
            } catch (JSONException e) {

                e.printStackTrace();
                msg.what = 15;
                msg.obj = activity.getString(MResource.getIdByName(activity.getApplication(),"string","vivo_no_network_title"));
            }
        } else {

            msg.what = 15;
            msg.obj = activity.getString(MResource.getIdByName(activity.getApplication(),"string","vivo_no_network_title"));
        }
        activity.uiHandler.sendMessage(msg);

    }

    @Override
    public void respond(HttpConnect conn, Object id, int status, Bitmap in) {

    }

}
