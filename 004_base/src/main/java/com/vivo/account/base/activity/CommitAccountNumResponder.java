/*
 * Turns the server's reply to a submitted account number into a UI message for
 * FindPasswordActivity. On a parsed success it stores the uuid, the email and the email and
 * security-question flags on the activity, then posts message 7. Every other outcome posts message
 * 8 with error text. The activity's fields are shared state that its handler reads after message
 * 7. The bitmap callback does nothing.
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

final class CommitAccountNumResponder implements HttpResponed {
    final FindPasswordActivity activity;

    private CommitAccountNumResponder(FindPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The byte argument is never read; this only delegates to the private constructor.
     */
    CommitAccountNumResponder(FindPasswordActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    public void respond(HttpConnect conn, Object responed, int connStatus,String str) {
        Message msg;

        
            Log.d("FindPasswordActivity", "CommitAccountNumResponed,connStatus=" + connStatus);
            // The reply body has already arrived in str, so the connection is closed before
            // parsing.
            conn.disconnect();
            msg = activity.uiHandler.obtainMessage();
            // Only connStatus 300 is parsed; any other status gets the no-network text.
            if (connStatus == 300) {
                try {
                    JSONObject json =new JSONObject(str);
                    int status = json.getInt("stat");
                    // The server's "msg" is stored before "stat" is checked, so a failed stat
                    // still shows the server's own text.
                    msg.obj = json.getString("msg");
                    if (status == 200) {
                        msg.what = 7;
                        activity.uuid = json.getString("uuid");
                        // Only the exact value 1 counts as supported: 0 or 2 both give false.
                        activity.emailSupported = json.getInt("hasEmail") == 1;
                        activity.questionSupported = json.getInt("hasPwdPro") == 1;
                        activity.email = json.getString("email");
                    } else {
                        msg.what = 8;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing key or bad JSON lands here. Fields assigned before the failing key
                    // stay set on the activity, for example uuid when "email" is absent.
                    msg.what = 8;
                    msg.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_no_network_title"));
                }
            }
            else {
                msg.what = 8;
                msg.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_no_network_title"));
            }
            // Every path reaches this send, so the UI always gets exactly one message.
            activity.uiHandler.sendMessage(msg);
        
    }

    @Override
    public void respond(HttpConnect conn, Object responed, int connStatus, Bitmap bitmap) {
    }

}
