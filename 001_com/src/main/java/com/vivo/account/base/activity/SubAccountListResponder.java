/*
 * Parses the sub-account list reply and stores it on the activity before signalling the UI. With
 * connection status 300 and stat 200 it builds a SubAccountJsonPaser, records submax and subcount,
 * fills activity.subAccounts and sends code 0; any failure sends code 1. LoginResultHandler2 reads
 * these fields when it handles code 0, so they have to be set before sendMessage. The bitmap
 * callback does nothing.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.adapter.SubAccountJsonPaser;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class SubAccountListResponder implements HttpResponed {
    private SubAccountActivity activity;

    private SubAccountListResponder(SubAccountActivity activity) {
        this.activity = activity;
    }

    SubAccountListResponder(SubAccountActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void respond(HttpConnect conn, Object tag, int connStatus,
            String json) {
        // The connection is closed before parsing, so it is released on every path.
        conn.disconnect();
        Message msg = activity.callbackHandler.obtainMessage();
        Log.i("CommitAccountNumResponed", "CommitAccountNumResponed"
                + json + "connStatus" + connStatus);
        if (connStatus == 300) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                int stat = jsonObject.getInt("stat");
                // obj holds the server message for both outcomes; the handler does not show it for
                // code 0 or code 1.
                msg.obj = jsonObject.getString("msg");

                if (stat == 200) {
                    msg.what = 0;
                    // The parser receives the raw json string, not the JSONObject built above.
                    activity.jsonParser = new SubAccountJsonPaser(json);
                    // submax and subcount are optional: if submax is missing, neither field
                    // changes; if only subcount is missing, subMax is updated and subCount keeps
                    // its old value. In both cases the exception is only printed and the list
                    // still loads with code 0.
                    try {
                        activity.subMax = jsonObject.getInt("submax");
                        activity.subCount = jsonObject.getInt("subcount");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    activity.subAccounts = activity.jsonParser.getSubAccount();

                    Log.i("SubAccountActivity", "mSubAccountList"
                            + activity.subAccounts);

                } else {
                    // A stat other than 200 sends code 1, for which LoginResultHandler2 only
                    // closes the loading dialog.
                    msg.what = 1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                msg.what = 1;
                msg.obj = activity.getString(MResource.getIdByName(
                        activity.getApplication(), "string",
                        "vivo_no_network_title"));
            }
        } else {

            // A connection status other than 300 sends code 1 with the no-network text, the same
            // as a parse failure.
            msg.obj = activity.getString(MResource.getIdByName(
                    activity.getApplication(), "string",
                    "vivo_no_network_title"));
            msg.what = 1;
        }
        activity.callbackHandler.sendMessage(msg);
    }

    @Override
    public final void respond(HttpConnect conn, Object tag, int connStatus,
            Bitmap bitmap) {

    }

}
