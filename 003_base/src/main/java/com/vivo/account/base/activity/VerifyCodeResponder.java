/*
 * Turns the reply to VerifyPhoneNumActivity's verification-code commit into one message for its
 * uiHandler. On status 300, stat 200 sends code 9 with the whole reply re-serialized, any other
 * stat sends code 10 with the server msg, and bad JSON sends code 13. Status 202 also sends 13
 * with a localized network-error string. Any other status sends the message as obtainMessage made
 * it, with what 0 and obj null.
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

final class VerifyCodeResponder
    implements HttpResponed
{

    private VerifyCodeResponder(VerifyPhoneNumActivity verifyphonenumactivity)
    {
        verifyActivity = verifyphonenumactivity;
    }

    VerifyCodeResponder(VerifyPhoneNumActivity verifyphonenumactivity, byte marker)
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
        Log.d("VerifyMobileNumLog", (new StringBuilder("CommitVerifyCodeResponed,connStatus=")).append(status).append(", RegisteResponed.in=").append(response).toString());
        if (status == 300)
        {
            try
            {
                JSONObject jsonobject = new JSONObject(response);
                int stat = jsonobject.getInt("stat");
                // msg is read on every path, so a reply with stat 200 but no msg fails to parse
                // and is sent as code 13.
                message.obj = jsonobject.getString("msg");
                switch (stat)
                {
                case 200:
                    // The whole JSON text replaces msg, so the handler can read any field of the
                    // reply.
                    message.obj = jsonobject.toString();
                    message.what = 9;
                    break;

                default:
                    message.what = 10;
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
