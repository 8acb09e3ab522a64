/*
 * Turns an HTTP reply into a Message for the activity's callbackHandler. A connection status of
 * 300 with a JSON stat of 200 yields code 5 carrying the whole reply JSON; any other result yields
 * code 6 carrying a text to show. In LoginResultHandler2, code 5 logs in with the openid and token
 * in that JSON and closes the screen, and code 6 shows a toast. The bitmap callback does nothing.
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

final class OpenIdResponder implements HttpResponed {
    private SubAccountActivity activity;

    private OpenIdResponder(SubAccountActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte parameter is ignored; this constructor only forwards to the private one.
     */
    OpenIdResponder(SubAccountActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void respond(HttpConnect conn, Object tag, int connStatus,
            String json) {
        // The connection is closed before parsing, so it is released on every path.
        conn.disconnect();
        Message msg = activity.callbackHandler.obtainMessage();
        // the response carries the login token, so it is not logged
        Log.i("CommitAccountNumResponed", "CommitAccountNumResponed"
                + "connStatus" + connStatus);
        if (connStatus == 300) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                int stat = jsonObject.getInt("stat");
                // "msg" is read before stat is checked, so a reply without it throws even when
                // stat is 200 and ends as code 6 with the no-network text.
                String msgCode = jsonObject.getString("msg");
                if (stat == 200) {
                    msg.what = 5;
                    // The whole JSON is passed on because the handler needs both openid and token
                    // from it.
                    msg.obj = jsonObject.toString();
                } else {
                    // The server's message is used only on failure, as the toast text.
                    msg.obj = msgCode;
                    msg.what = 6;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                msg.what = 6;
                msg.obj = activity.getString(MResource.getIdByName(
                        activity.getApplication(), "string",
                        "vivo_no_network_title"));
            }
        } else {
            // Any connection status other than 300 is reported with the same no-network text as a
            // parse failure.
            msg.what = 6;
            msg.obj = activity.getString(MResource.getIdByName(
                    activity.getApplication(), "string",
                    "vivo_no_network_title"));
        }
        activity.callbackHandler.sendMessage(msg);
    }

    @Override
    public final void respond(HttpConnect conn, Object tag, int connStatus,
            Bitmap bitmap) {

    }

}
