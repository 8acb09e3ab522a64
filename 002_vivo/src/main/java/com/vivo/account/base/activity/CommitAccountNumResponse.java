/*
 * Handles the server reply after an account is submitted for password recovery and passes the
 * outcome to the activity's UI handler. Only a connection status of 300 gets its body parsed. With
 * stat 200 it copies the uuid, the three recovery-method flags, the email and the phone number
 * into the activity and posts message 7. Any other stat, a JSON error or another connection status
 * posts message 8 with a text to show. Event 019 is recorded for both the success and the
 * stat-failure outcomes.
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

final class CommitAccountNumResponse implements HttpResponed {
    private FindPasswordActivity activity;

    CommitAccountNumResponse(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void respond(HttpConnect conn, Object id, int status, String in) {

        Log.d("FindPasswordActivity", "CommitAccountNumResponed,connStatus=" + status
                + ", in=" + in);

        // The connection is released before parsing; after this, only the string passed in is
        // used.
        conn.disconnect();
        Message msg = activity.uiHandler.obtainMessage();
        if (status == 300) {
            try {
                JSONObject subJson = new JSONObject(in);
                int stat = subJson.getInt("stat");
                String str = subJson.getString("msg");
                // msg.obj is set before the stat check, so on a failed stat the server's own
                // message is the text shown by message 8.
                msg.obj = str;
                if (stat == 200) {
                    msg.what = 7;
                    activity.uuid = subJson.getString("uuid");
                    // Each has* value counts as true only when it is 1; for example, hasEmail 0 or
                    // 2 leaves email recovery off.
                    activity.emailEnabled = subJson.getInt("hasEmail") == 1;
                    activity.questionEnabled = subJson.getInt("hasPwdPro") == 1;
                    activity.phoneEnabled = subJson.getInt("hasPhoneNum") == 1;
                    activity.email = subJson.getString("email");
                    activity.mobile = subJson.getString("phonenum");
                    FunctionUtils.saveEventValues("019",
                            "1*#*hasEmail:" + activity.emailEnabled + "hasPhone:" + activity.phoneEnabled +
                                    "hasPwdPro:" + activity.questionEnabled, activity.context);
                } else {
                    FunctionUtils.saveEventValues("019",
                            "0msg:" + str, activity.context);
                    msg.what = 8;
                }
            } catch (JSONException e) {

                e.printStackTrace();
                msg.what = 8;
                msg.obj = activity.getString(MResource.getIdByName(activity.getApplication(),"string","vivo_no_network_title"));
            }
        } else {

            msg.what = 8;
            msg.obj = activity.getString(MResource.getIdByName(activity.getApplication(),"string","vivo_no_network_title"));
        }
        activity.uiHandler.sendMessage(msg);
    }

    @Override
    public void respond(HttpConnect conn, Object id, int status, Bitmap in) {

    }

}
