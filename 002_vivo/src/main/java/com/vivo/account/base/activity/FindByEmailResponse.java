/*
 * Handles the server reply to an email password-recovery request and posts the outcome to the
 * find-password activity's UI handler. With connection status 300 and stat 200 it posts message
 * 10, which the result handler turns into showResult(2). Any other stat posts 11 with the server's
 * message. A JSON error or another connection status posts 11 with a network-error string.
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

final class FindByEmailResponse implements HttpResponed {
    private FindPasswordActivity activity;

    FindByEmailResponse(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void respond(HttpConnect conn, Object id, int status, String in) {
        Log.d("FindPasswordActivity", "FindPasswordByEmailResponed,connStatus=" + status
                + ", in=" + in);

        // The connection is released before parsing; after this, only the string passed in is
        // used.
        conn.disconnect();
        Message msg = activity.uiHandler.obtainMessage();
        if (status == 300) {
            try {
                JSONObject subJson = new JSONObject(in);
                int stat = subJson.getInt("stat");
                // The server message is stored even on success, but the handler for message 10
                // does not read it.
                msg.obj = subJson.getString("msg");
                if (stat == 200) {

                    msg.what = 10;
                } else {

                    msg.what = 11;
                }
            } catch (JSONException e) {

                e.printStackTrace();
                msg.what = 11;
                msg.obj = activity.getString(MResource.getIdByName(activity.getApplication(),"string","vivo_no_network_title"));
            }
        } else {

            msg.what = 11;
            msg.obj = activity.getString(MResource.getIdByName(activity.getApplication(),"string","vivo_no_network_title"));
        }
        activity.uiHandler.sendMessage(msg);
    }

    @Override
    public void respond(HttpConnect conn, Object id, int status, Bitmap in) {

    }

}
