/*
 * Handles an HTTP reply whose success renames the current sub-account locally. Connection status
 * 300 with stat 200 copies activity.nickname into currentSubAccount and sends code 10; any other
 * result sends code 11 with a text to show. LoginResultHandler2 refreshes the list on 10 and shows
 * a toast on 11, so the local model is updated before the message that triggers the refresh.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class UpdateSubAccountResponder implements
        HttpResponed {
    private SubAccountActivity activity;

    private UpdateSubAccountResponder(SubAccountActivity activity) {
        this.activity = activity;
    }

    UpdateSubAccountResponder(SubAccountActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void respond(HttpConnect conn, Object tag, int connStatus,
            String json) {
        VivoLog.e("SubAccountActivity", "-----CommitUpdateSubAccountResponed--------");
        VivoLog.e("SubAccountActivity", "---connStatus: " + connStatus   + " json: " + json);
        // The connection is closed after logging and before parsing, so it is released on every
        // path.
        conn.disconnect();
        Message msg = activity.callbackHandler.obtainMessage();
        if (connStatus == 300) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                int stat = jsonObject.getInt("stat");
                // "msg" is read before stat is checked, so a reply without it throws and ends as
                // code 11 with the no-network text.
                msg.obj = jsonObject.getString("msg");
                if (stat == 200) {
                    msg.what = 10;
                    // The new name comes from activity.nickname, set by NicknameConfirmListener
                    // when the rename was confirmed; the reply is not read for it.
                    activity.currentSubAccount.setMnickname(activity.nickname); 
                } else {
                    // A stat other than 200 leaves currentSubAccount unchanged and keeps the
                    // server's message for the toast.
                    msg.what = 11;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                msg.what = 11;
                msg.obj = activity.getString(MResource.getIdByName(
                        activity.getApplication(), "string",
                        "vivo_no_network_title"));
            }
        } else {
            // A connection status other than 300 is reported with the same no-network text as a
            // parse failure.
            msg.what = 11;
            msg.obj = activity.getString(MResource.getIdByName(
                    activity.getApplication(), "string",
                    "vivo_no_network_title"));
        }
        activity.callbackHandler.sendMessage(msg);
    }

    @Override
    public final void respond(HttpConnect conn, Object tag, int connStatus, Bitmap bitmap) {

    }
}
