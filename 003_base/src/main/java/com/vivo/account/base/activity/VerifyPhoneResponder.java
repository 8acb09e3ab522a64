/*
 * Turns the reply to VerifyPhoneNumActivity's phone-number check into one message for its
 * uiHandler. On status 300, stat 200 sends code 21 and other stats send code 22, except 554. In
 * every case the message carries the server msg. Bad JSON, or status 202, sends code 13 with a
 * localized network-error string. Any other status sends the message unchanged from obtainMessage.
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

final class VerifyPhoneResponder
    implements HttpResponed
{

    private VerifyPhoneResponder(VerifyPhoneNumActivity verifyphonenumactivity)
    {
        verifyActivity = verifyphonenumactivity;
    }

    VerifyPhoneResponder(VerifyPhoneNumActivity verifyphonenumactivity, byte marker)
    {
        this(verifyphonenumactivity);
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
        // The connection is closed before the outcome is decided.
        httpconnect.disconnect();
        android.os.Message message = verifyActivity.uiHandler.obtainMessage();
        Log.d("VerifyMobileNumLog", (new StringBuilder("connStatus=")).append(status).append(", RegisteResponed.in=").append(response).toString());
        if (status == 300)
        {
            try
            {
                JSONObject jsonobject = new JSONObject(response);
                int stat = jsonobject.getInt("stat");
                // obj holds the server msg for every stat, including 200 and 554, and the handler
                // reads it from there.
                message.obj = jsonobject.getString("msg");
                switch (stat)
                {
                case 200:
                    message.what = 21;
                    break;

                default:
                    // A 554 status leaves the message code unchanged
                    if (stat != 554)
                    {
                        message.what = 22;
                    }
                    break;
                }
            }
            catch (JSONException jsonexception)
            {
                jsonexception.printStackTrace();
                message.what = 13;
                message.obj = verifyActivity.getString(MResource.getIdByName(verifyActivity.getApplication(), "string", "vivo_get_data_network_error"));
            }
        } else
        if (status == 202)
        {
            Log.i("VerifyMobileNumLog", (new StringBuilder("message.obj =")).append(message.obj).toString());
            message.what = 13;
            message.obj = verifyActivity.getString(MResource.getIdByName(verifyActivity.getApplication(), "string", "vivo_get_data_network_error"));
        }
        // Sent for every status, including those that set no code.
        verifyActivity.uiHandler.sendMessage(message);
    }

    private VerifyPhoneNumActivity verifyActivity;
}
