/*
 * Handles the server reply that fetches security questions, storing them on the activity before
 * posting code 14 for success or 15 for failure to its uiHandler. The list is normalised through
 * the activity's questionHelper. On code 14 the handler then opens dialog 4.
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

final class FindPasswordByQuestionResponder implements HttpResponed {
    final FindPasswordActivity activity;

    private FindPasswordByQuestionResponder(FindPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    FindPasswordByQuestionResponder(FindPasswordActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    public void respond(HttpConnect conn, Object responed, int connStatus,
            String str) {
        Message msg;
     
            Log.d("FindPasswordActivity", "connStatus=" + connStatus
                    + ", FindPasswordByQuestionResponed.in=" + str);
            conn.disconnect();

            msg = activity.uiHandler.obtainMessage();
            if (connStatus == 300) {
                try {
                    JSONObject json =new JSONObject(str);

                    int status = json.getInt("stat");
                    // questions is overwritten before stat is checked, so even a failed reply
                    // replaces the earlier value. A missing question field throws and yields code
                    // 15.
                    activity.questions = json.getString("question");
                    // Only a non-blank value is reparsed as a JSON array. If the field is plain
                    // text rather than an array, getJSONArray throws and the reply counts as a
                    // failure.
                    if ((activity.questions != null) && (!activity.questions.trim().equals(""))) {
                        JSONArray myJsonArray = json.getJSONArray("question");
                        activity.questions  = activity.questionHelper.trimQuestions(myJsonArray);
                    }
                    // On success msg.obj is left unset, and the handler's code 14 branch does not
                    // read it.
                    if (status == 200) {
                        msg.what = 14;
                    } else {
                        msg.obj = json.getString("msg");
                        msg.what = 15;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    msg.what = 15;
                    msg.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_no_network_title"));
                }
            }
            else {
                msg.what = 15;
                msg.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_no_network_title"));
            }
            activity.uiHandler.sendMessage(msg);
        
    
        
    }

    @Override
    public void respond(HttpConnect conn, Object responed, int connStatus, Bitmap bitmap) {
    }

}
