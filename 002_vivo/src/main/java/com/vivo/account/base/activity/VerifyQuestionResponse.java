/*
 * Handles the server reply to a security-answer check and posts to the activity's handler. It
 * sends message 20 on stat 200 and message 21 otherwise. The result handler maps these codes to
 * onVerifySuccess and to a type-6 dialog.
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

final class VerifyQuestionResponse implements HttpResponed {
    private FindPasswordActivity activity;

    VerifyQuestionResponse(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void respond(HttpConnect conn, Object id, int status, String in) {
        Log.d("FindPasswordActivity", "-------------------VerifyPwdQueResponed--------------");
        Log.d("FindPasswordActivity", "connStatus=" + status + ", in="
                + in);

        conn.disconnect();
        Message msg = activity.handler.obtainMessage();
        // Only connection status 300 gets its body parsed; any other status posts 21 with the
        // network-error text.
        if (status == 300) {
            try {
                JSONObject subJson = new JSONObject(in);
                int stat = subJson.getInt("stat");
                // code is read before stat is checked. A reply without this field therefore lands
                // in the JSON error path and posts 21 with the network-error text, even when its
                // stat is 200.
                activity.code = subJson.getString("code");
                msg.obj = subJson.getString("msg");
                if (stat == 200) {

                    msg.what = 20;
                } else {

                    msg.what = 21;
                }
            } catch (JSONException e) {

                e.printStackTrace();
                msg.what = 21;
                msg.obj = activity.getString(MResource.getIdByName(activity.getApplication(),"string","vivo_no_network_title"));
            }

        } else {

            msg.what = 21;
            msg.obj = activity.getString(MResource.getIdByName(activity.getApplication(),"string","vivo_no_network_title"));
        }
        activity.handler.sendMessage(msg);
    }

    @Override
    public void respond(HttpConnect conn, Object id, int status, Bitmap in) {

    }

}
