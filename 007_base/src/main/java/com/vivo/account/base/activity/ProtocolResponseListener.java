/*
 * HTTP callback that turns the response for RegisterProtocolActivity into a message on that
 * activity's handler.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

final class ProtocolResponseListener implements HttpResponed {
    private RegisterProtocolActivity activity;

    private ProtocolResponseListener(RegisterProtocolActivity activity) {
        this.activity = activity;
    }

    public final void respond(HttpConnect connect,
            Object tag, int status,
            String response) {
        connect.disconnect();
        Message message = this.activity.handler.obtainMessage();
        // The connection is closed first. Status 300 sends what 2 with the raw body; any other
        // status sends what 3 with the localized network-error string.
        if (status == 300) {
            message.what = 2;
            message.obj = response;
        } else {
            message.what = 3;
            message.obj = activity.getString(MResource.getIdByName(activity.getApplication(),
                            "string", "get_data_network_error"));
        }
        this.activity.handler.sendMessage(message);
    }
    
    /**
     * Bitmap responses are ignored.
     */
    public final void respond(HttpConnect connect,
            Object tag, int status,
            Bitmap bitmap) {
			
	}

    /**
     * Package-visible constructor for callers outside this class; the byte is not read.
     */
    ProtocolResponseListener(RegisterProtocolActivity activity, byte unused) {
        this(activity);
    }

}
