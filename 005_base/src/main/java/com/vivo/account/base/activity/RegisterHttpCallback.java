/*
 * Parses the server reply to a registration request and posts one Message to
 * activity.stateReceiver. Status 300 with stat 200 gives code 0 and a reduced login JSON. Any
 * other stat gives code 1 with the server's msg. An unparsable body or any other status gives code
 * 13 with a network error string.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Contants;
import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class RegisterHttpCallback
    implements HttpResponed
{

    private RegisterActivity1 activity;

    private RegisterHttpCallback(RegisterActivity1 registeractivity)
    {
        activity = registeractivity;
    }

    /**
     * The byte argument is ignored, and construction only forwards to the private constructor.
     */
    RegisterHttpCallback(RegisterActivity1 registeractivity, byte byte0)
    {
        this(registeractivity);
    }

    /**
     * A bitmap response is dropped: no message is posted and the connection is not disconnected
     * here.
     */
    @Override
    public final void respond(HttpConnect httpconnect, Object obj, int connStatus, Bitmap bitmap)
    {
    }

    @Override
    public final void respond(HttpConnect httpconnect, Object obj, int connStatus, String response)
    {
        // The connection is closed before parsing, so only the body already held in response is used
        // afterwards.
        httpconnect.disconnect();
        Message message = activity.stateReceiver.obtainMessage();
        Log.d("RegisterActivity", (new StringBuilder("connStatus=")).append(connStatus).toString());
        // Only status 300 counts as a delivered body; every other value goes to the network error
        // branch.
        if (connStatus == 300)
        {
            try
            {
                JSONObject jsonobject = new JSONObject(response);
                int stat = jsonobject.getInt("stat");
                // msg is stored first so that a failing stat already carries the server text; on
                // success obj is replaced and the text moves into the data bundle instead.
                message.obj = jsonobject.getString("msg");
                switch (stat)
                {
                case 200:       
                    message.what = 0;
                    // Each getString throws JSONException when its key is absent, and that sends
                    // the whole reply to the catch branch as a network error.
                    String openid = jsonobject.getString("openid");
                    String authToken = jsonobject.getString("authtoken");
                    String name = jsonobject.getString("name");
                    String uuid = jsonobject.getString("uuid");
                    if (Contants.TEST_FLAG)
                    {
                        Log.d("TestLogTAG", (new StringBuilder("**RegisteResponed, openid=")).append(openid).toString());
                    }
                    JSONObject result = new JSONObject();
                    result.put("openid", openid);
                    result.put("authtoken", authToken);
                    result.put("name", FunctionUtils.hideSomeCharOfEmail(name));
                    message.obj = result.toString();
                    String msg = jsonobject.getString("msg");
                    Bundle bundle = new Bundle();
                    bundle.putString("msg", msg);
                    message.setData(bundle);
                  break;
                default:
                  message.what = 1;
               break;
                }
            }
           catch (JSONException jsonexception1)
           {
             jsonexception1.printStackTrace();
               // A reply that is not valid JSON is reported the same way as a failed connection.
               message.what = 13;
               message.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_get_data_network_error"));
            }
        } else
        {
            Log.i("RegisterActivity", (new StringBuilder("message.obj =")).append(message.obj).toString());
            message.what = 13;
            message.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_get_data_network_error"));
        }
        activity.stateReceiver.sendMessage(message);
    }
}
