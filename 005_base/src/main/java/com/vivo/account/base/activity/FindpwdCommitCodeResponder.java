/*
 * Turns the server reply to a verification-code submission into a Message for the activity's
 * verifyHandler. The connection is closed first, then connStatus picks the path: 300 means a body
 * to parse, and 202 means a network failure. The parsed stat and msg fields become the message's
 * what and obj. Any other status sends the message with what left at 0, which FindpwdVerifyHandler
 * handles in its default branch.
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

final class FindpwdCommitCodeResponder implements HttpResponed {
    private FindpwdVerifyPhoneNumActivity activity;

    private FindpwdCommitCodeResponder(FindpwdVerifyPhoneNumActivity activity) {
        this.activity = activity;
    }

    // Access constructor used by the activity.
    FindpwdCommitCodeResponder(FindpwdVerifyPhoneNumActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    public final void respond(HttpConnect httpConnectTask, Object taskInfo, int connStatus, Bitmap bitmap) {
    }

    @Override
    public final void respond(HttpConnect httpConnectTask, Object taskInfo, int connStatus, String retStr) {
        httpConnectTask.disconnect();
        Message msg = this.activity.verifyHandler.obtainMessage();
        Log.d("VerifyMobileNumLog", new StringBuilder("CommitVerifyCodeResponed,connStatus=").append(connStatus).append(", RegisteResponed.in=").append(retStr).toString());
        if (connStatus == 300) {
            int stat;
            try {
                JSONObject jo = new JSONObject(retStr);
                stat = jo.getInt("stat");
                msg.obj = jo.getString("msg");
                // Stat 200 becomes what 9, which FindpwdVerifyHandler answers with a toast and by
                // opening SetPassWordActivity. Any other stat becomes what 10, which only shows
                // msg as a toast.
                switch (stat) {
                    case 200:
                        msg.what = 9;
                        break;
                    default:
                        msg.what = 10;
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                msg.what = 13;
                msg.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_data_network_error"));
            }
        } else if (connStatus == 202) {
            Log.i("VerifyMobileNumLog", new StringBuilder("message.obj =").append(msg.obj).toString());
            msg.what = 13;
            msg.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_data_network_error"));
        }
        this.activity.verifyHandler.sendMessage(msg);
    }
}
