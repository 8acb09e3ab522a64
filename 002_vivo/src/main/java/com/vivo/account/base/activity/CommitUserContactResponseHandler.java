package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a text HTTP response into a message on activity.handler. It sends what 0 with the server's
 * msg when the JSON stat is 200. Otherwise it sends what 1 with either the server's msg or a
 * no-network string from resources.
 */
final class CommitUserContactResponseHandler implements HttpResponed {

    private CommitUserContactActivity activity;

    private CommitUserContactResponseHandler(CommitUserContactActivity commitUserContactActivity) {
        this.activity = commitUserContactActivity;
    }

    // The byte argument is unused; it only distinguishes this constructor from the private one.
    CommitUserContactResponseHandler(CommitUserContactActivity commitUserContactActivity, byte b) {
        this(commitUserContactActivity);
    }

    @Override
    public final void respond(HttpConnect httpConnect, Object obj, int state, String data) {
        // The connection is closed first, on every path.
        httpConnect.disconnect();
        Message msg = this.activity.handler.obtainMessage();
        // Only state 300 is parsed. Any other state, malformed JSON, or a missing stat or msg key
        // falls through to the fallback below.
        if (state == 300) {
            try {
                JSONObject jsonObj = new JSONObject(data);
                int statCode = jsonObj.getInt("stat");
                msg.obj = jsonObj.getString("msg");
                // Example: {"stat":200,"msg":"ok"} sends what 0 with "ok", and
                // {"stat":500,"msg":"busy"} sends what 1 with "busy".
                if (statCode == 200) {
                    msg.what = 0;
                } else {
                    msg.what = 1;
                }
                this.activity.handler.sendMessage(msg);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The fallback overwrites what and obj, so a half-filled message from a failed parse is
        // never sent.
        msg.what = 1;
        msg.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_no_network_title"));
        this.activity.handler.sendMessage(msg);
    }

    @Override
    public final void respond(HttpConnect httpConnect, Object obj, int state, Bitmap bitmap) {
    }
}
