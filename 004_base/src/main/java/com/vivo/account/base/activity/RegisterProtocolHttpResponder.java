/*
 * Turns the reply of the protocol request into a message for the activity's handler. Status 300
 * sends message 2 carrying the raw reply text, and any other status sends message 3 carrying the
 * network error string. The connection is disconnected before the message is built, and the bitmap
 * callback does nothing.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

final class RegisterProtocolHttpResponder implements HttpResponed {
    final RegisterProtocolActivity activity;

    private RegisterProtocolHttpResponder(RegisterProtocolActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored.
     */
    RegisterProtocolHttpResponder(RegisterProtocolActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void respond(HttpConnect connect, Object ext, int connStatus, String data) {
        connect.disconnect();
        Message msg = activity.handler.obtainMessage();
        if (connStatus == 300) {
            msg.what = 2;
            msg.obj = data;
        } else {
            msg.what = 3;
            msg.obj = activity.getString(MResource.getIdByName(
                    activity.getApplication(), "string", "vivo_get_data_network_error"));
        }
        activity.handler.sendMessage(msg);
    }

    @Override
    public final void respond(HttpConnect connect, Object ext, int connStatus, Bitmap bitmap) {

    }

}
