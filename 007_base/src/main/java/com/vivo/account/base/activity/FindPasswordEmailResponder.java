/*
 * Handles the server reply to the email-recovery request. It closes the connection, parses the
 * JSON reply, and posts message 10 to the UI handler when stat is 200, or 11 otherwise.
 * FindPasswordUiHandler turns 10 into dialog 2 and 11 into a toast of msg.obj, so msg.obj must
 * hold text on every failure path.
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

final class FindPasswordEmailResponder implements HttpResponed {
    private FindPasswordActivity activity;

    private FindPasswordEmailResponder(FindPasswordActivity activity) {
        this.activity = activity;
    }

    FindPasswordEmailResponder(FindPasswordActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    public void respond(HttpConnect connn, Object obj, int connStatus, String in) {
        Log.d("FindPasswordActivity", "FindPasswordByEmailResponed,connStatus=" + connStatus + ", in=" + in);
        connn.disconnect();
        Message msg = this.activity.uiHandler.obtainMessage();
        // Only connection status 300 is parsed; any other status posts 11 with the no-network
        // text.
        if (connStatus == 300) {
            try {
                JSONObject json = new JSONObject(in);
                int stat = json.getInt("stat");
                // The server's msg is stored before stat is tested, so a reply whose stat is not
                // 200 shows the server's own text.
                msg.obj = json.getString("msg");
                if (stat == 200) {
                    msg.what = 10;
                } else {
                    msg.what = 11;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                msg.what = 11;
                msg.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_no_network_title"));
            }
        } else {
            msg.what = 11;
            msg.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_no_network_title"));
        }
        this.activity.uiHandler.sendMessage(msg);
    }

    @Override
    public void respond(HttpConnect connn, Object obj, int connStatus, Bitmap bitmap) {
    }
}
