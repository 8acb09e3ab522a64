/*
 * Turns the HTTP reply of an account-number check into a Message for the owner's callbackHandler.
 * The connection is closed first, and then the status code and the JSON body decide the message's
 * what and obj before it is sent.
 */
package com.vivo.account.base.Utils;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server response of the account number check
 */
final class CheckAccNumResponder implements HttpResponed {

    private final CommitInfoMethods mOwner;

    private CheckAccNumResponder(CommitInfoMethods owner) {
        this.mOwner = owner;
    }

    CheckAccNumResponder(CommitInfoMethods owner, byte marker) {
        this(owner);
    }

    @Override
    public void respond(HttpConnect connect, Object tag, int connStatus, String connectDataIn) {
        // Closed before anything else, so the connection is released even when parsing fails.
        connect.disconnect();
        Message msg = this.mOwner.callbackHandler.obtainMessage();

        Log.d(CommitInfoMethods.TAG, "connStatus=" + connStatus + ", checkAccNumExist.in=" + connectDataIn);
        // Only status 300 has its body parsed; any status other than 300 or 202 sends the message
        // with what and obj left as obtainMessage created them.
        if (connStatus == 300) {
            try {
                JSONObject connInfo = new JSONObject(connectDataIn);
                int status = connInfo.getInt("stat");
                msg.obj = connInfo.getString("msg");
                // Stat 512 maps to what 46 and any other stat maps to 47; obj carries the server's
                // msg text in both cases.
                switch (status) {
                    case 512:
                        msg.what = 46;
                        break;
                    default:
                        msg.what = 47;
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                msg.what = 13;
                msg.obj = this.mOwner.context.getResources().getString(
                        MResource.getIdByName(this.mOwner.context, "string", "vivo_get_data_network_error"));
            }
        } else if (connStatus == 202) {
            msg.what = 13;
            msg.obj = this.mOwner.context.getResources().getString(
                    MResource.getIdByName(this.mOwner.context, "string", "vivo_get_data_network_error"));
        }
        Log.d(CommitInfoMethods.TAG, "message.obj =" + msg.obj);
        this.mOwner.callbackHandler.sendMessage(msg);
    }

    @Override
    public void respond(HttpConnect connect, Object tag, int connStatus, Bitmap connectImage) {
        // does nothing
    }
}
