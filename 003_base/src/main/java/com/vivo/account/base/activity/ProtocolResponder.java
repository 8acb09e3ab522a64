/*
 * Turns the HTTP reply for RegisterProtocolActivity's request into one message for that activity's
 * handler. A status of 300 sends code 2 with the response text. Any other status sends code 3 with
 * the localized string vivo_get_data_network_error. The bitmap callback does nothing.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

final class ProtocolResponder
    implements HttpResponed
{

    private ProtocolResponder(RegisterProtocolActivity registerprotocolactivity)
    {
        protocolActivity = registerprotocolactivity;
    }

    ProtocolResponder(RegisterProtocolActivity registerprotocolactivity, byte marker)
    {
        this(registerprotocolactivity);
    }

    @Override
    public final void respond(HttpConnect httpconnect, Object obj, int status, 
            Bitmap bitmap)
    {
    }

    @Override
    public final void respond(HttpConnect httpconnect, Object obj, int status, 
            String response)
    {
        // The connection is closed before the message is built, whatever the status.
        httpconnect.disconnect();
        android.os.Message message = protocolActivity.handler.obtainMessage();
        // Only status 300 counts as success here; every other value takes the error branch.
        if (status == 300)
        {
            message.what = 2;
            message.obj = response;
        } else
        {
            message.what = 3;
            message.obj = protocolActivity.getString(MResource.getIdByName(protocolActivity.getApplication(), "string", "vivo_get_data_network_error"));
        }
        protocolActivity.handler.sendMessage(message);
    }

    private RegisterProtocolActivity protocolActivity;
}
