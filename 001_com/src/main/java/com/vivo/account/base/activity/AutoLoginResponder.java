/*
 * Turns an HTTP reply into a Message for the activity's callbackHandler. A connection status of
 * 300 with a JSON stat of 200 yields code 7 carrying the whole reply JSON; every other outcome
 * yields code 8 carrying a text to show. In LoginResultHandler2, code 7 reads openid, authtoken
 * and nickname from that JSON and logs in, while code 8 shows the text as a toast. The bitmap
 * callback does nothing.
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

final class AutoLoginResponder implements HttpResponed {
    private SubAccountActivity activity;

    private AutoLoginResponder(SubAccountActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte parameter is ignored; this constructor only forwards to the private one.
     */
    AutoLoginResponder(SubAccountActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void respond(HttpConnect conn, Object tag, int connStatus,
            String json) {
        // The connection is closed before parsing, so it is released on every path, including the
        // error ones.
        conn.disconnect();
        Message msg = activity.callbackHandler.obtainMessage();
        // the response carries the auth token, so it is not logged
        Log.i("CommitAccountNumResponed", "CommitAccountNumResponed"
                + "connStatus" + connStatus);
        if (connStatus == 300) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                int stat = jsonObject.getInt("stat");
                // "msg" is read before stat is checked, so a reply without a "msg" key throws even
                // when stat is 200 and ends as code 8 with the no-network text.
                msg.obj = jsonObject.getString("msg");
                if (stat == 200) {
                    msg.what = 7;
                    // On success obj is replaced by the full JSON text, because the handler needs
                    // openid, authtoken and nickname from it, not the server message.
                    msg.obj = jsonObject.toString();
                } else {
                    // A stat other than 200 keeps the server's "msg" text as obj for the toast.
                    msg.what = 8;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                msg.what = 8;
                msg.obj = activity.getString(MResource.getIdByName(
                        activity.getApplication(), "string",
                        "vivo_no_network_title"));
            }
        } else {
            msg.what = 8;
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
