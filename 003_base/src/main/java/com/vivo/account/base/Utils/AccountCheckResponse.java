/*
 * Handles the server reply to an account-existence check and turns it into one Message on the
 * CommitInfoMethods callback handler. The connection is closed first. A connFlag of 300 means a
 * body arrived: its JSON "stat" field picks the message code and its "msg" field becomes the
 * payload. A connFlag of 202 yields code 13 with a localized network-error string. The bitmap
 * variant of respond does nothing.
 */
package com.vivo.account.base.Utils;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class AccountCheckResponse implements HttpResponed {
    private CommitInfoMethods methods = null;

    private AccountCheckResponse(CommitInfoMethods methods) {
        this.methods = methods;
    }

    /**
     * The byte argument is ignored; this package-visible constructor only forwards to the private
     * one.
     */
    AccountCheckResponse(CommitInfoMethods methods, byte unused) {
        this(methods);
    }

    @Override
    public final void respond(HttpConnect connect, Object param, int connFlag, String response) {
        connect.disconnect();

        Message message = this.methods.callbackHandler.obtainMessage();
        Log.d(CommitInfoMethods.TAG, "connStatus=" + connFlag + ", checkAccNumExist.in=" + response);
        // Any connFlag other than 300 or 202 still sends a message, with what left at 0 and obj
        // null.
        switch (connFlag) {
            case 300:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A stat of 512 maps to what 46; every other stat, for example 200, maps to
                    // 47.
                    switch (jsonObject.getInt("stat")) {
                        case 512:
                            message.what = 46;
                            break;
                        default:
                            message.what = 47;
                            break;
                    }

                    message.obj = jsonObject.getString("msg");
                    break;
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                // a response that cannot be parsed is reported like a network error
            case 202:
                message.what = 13;
                message.obj = methods.context.getResources().getString(
                        MResource.getIdByName(methods.context, "string", "vivo_get_data_network_error"));
                break;
        }

        Log.d(CommitInfoMethods.TAG, "message.obj =" + message.obj);
        this.methods.callbackHandler.sendMessage(message);
    }

    @Override
    public final void respond(HttpConnect connect, Object param, int connFlag, Bitmap bitmap) {
    }
}
