/*
 * Handles the server reply to the account-number lookup in password recovery. It closes the
 * connection, parses the JSON body, copies the account's uuid, email and recovery-option flags
 * onto the activity, and posts message 7 to the activity's UI handler on success or 8 on any
 * failure. The activity fields are written before the message is sent, so FindPasswordUiHandler
 * can read them when it handles 7.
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

final class FindPasswordAccountResponder implements HttpResponed {
    private FindPasswordActivity activity;

    private FindPasswordAccountResponder(FindPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte parameter is unused; it only gives package code a way to reach the private
     * constructor.
     */
    FindPasswordAccountResponder(FindPasswordActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    public void respond(HttpConnect connn, Object obj, int connStatus, String in) {
        Log.d("FindPasswordActivity", "CommitAccountNumResponed,connStatus=" + connStatus + ", in=" + in);
        connn.disconnect();
        Message msg = this.activity.uiHandler.obtainMessage();
        // Only connection status 300 is parsed; every other status yields message 8 with the
        // no-network string.
        if (connStatus == 300) {
            try {
                JSONObject json = new JSONObject(in);
                int stat = json.getInt("stat");
                msg.obj = json.getString("msg");
                if (stat == 200) {
                    msg.what = 7;
                    this.activity.uuid = json.getString("uuid");
                    this.activity.emailEnabled = json.getInt("hasEmail") == 1;
                    this.activity.questionEnabled = json.getInt("hasPwdPro") == 1;
                    this.activity.email = json.getString("email");
                } else {
                    msg.what = 8;
                }
            } catch (JSONException e) {
                // A body that is not JSON, or that lacks a required key, lands here. Any server
                // msg already stored is replaced with the no-network text.
                e.printStackTrace();
                msg.what = 8;
                msg.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_no_network_title"));
            }
        } else {
            msg.what = 8;
            msg.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_no_network_title"));
        }
        this.activity.uiHandler.sendMessage(msg);
    }

    @Override
    public void respond(HttpConnect connn, Object obj, int connStatus, Bitmap bitmap) {
    }
}
