/*
 * Turns the server reply to an event upload into one message on the receiver's resultHandler. With
 * connStatus 300 the body is parsed as JSON: stat 200 gives code 34, any other stat gives 35 with
 * the server's msg text, and unparsable JSON gives 13 with a localized network-error string.
 * connStatus 202 also gives 13. UiMessageHandler reacts to 34 by clearing the stored events.
 */
package com.vivo.account.base.accounts;

import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnectSDK;
import com.vivo.account.base.net.HttpResponedSDK;

import org.json.JSONException;
import org.json.JSONObject;

final class RegisterResponseCallback implements HttpResponedSDK {
    private ManageAccountReceiver receiver;

    RegisterResponseCallback(ManageAccountReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void respond(HttpConnectSDK httpSDK, Object recallHandler,
            int connStatus, String in) {
        httpSDK.disconnect();
        // The message is obtained before branching, so every path sends exactly one message. For a
        // connStatus other than 300 or 202, what stays 0 and obj stays null.
        Message message = receiver.resultHandler.obtainMessage();
        Log.d("ManageAccountReceiver", "connStatus=" + connStatus
                + ", RegisteResponed.in=" + in);
        if (connStatus == 300) {
            try {
                // stat         regist status
                // msg         status information
                JSONObject jsonObject = new JSONObject(in);
                int retStat = jsonObject.getInt("stat");
                switch (retStat) {
                case 200:
                    message.what = 34;
                    break;

                default:
                    message.obj = jsonObject.getString("msg");
                    message.what = 35;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                message.what = 13;
                message.obj = receiver.context
                        .getString(MResource.getIdByName(receiver.context,
                                "string", "vivo_get_data_network_error"));
            }
        } else if (connStatus == 202) {
            message.what = 13;
            message.obj = receiver.context.getString(MResource
                    .getIdByName(receiver.context, "string",
                            "vivo_get_data_network_error"));
        }
        Log.d("ManageAccountReceiver", "message.obj =" + message.obj);
        receiver.resultHandler.sendMessage(message);
    }
}
