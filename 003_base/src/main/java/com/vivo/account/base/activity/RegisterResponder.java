/*
 * Turns the reply to the email registration request into a single message for the register
 * activity's handler. With a 300 status and stat 200 it sends code 0. That message carries a small
 * JSON of openid, authtoken and the masked name in obj, and the server msg in its data bundle. Any
 * other stat sends code 1 with the server msg. Malformed JSON, a missing field or any status other
 * than 300 sends code 13 with a localized network-error string.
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

final class RegisterResponder
    implements HttpResponed
{

    private RegisterResponder(RegisterActivity registeractivity)
    {
        registerActivity = registeractivity;
    }

    RegisterResponder(RegisterActivity registeractivity, byte marker)
    {
        this(registeractivity);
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
        // The connection is closed before the outcome is decided, whatever the status.
        httpconnect.disconnect();
        android.os.Message message = registerActivity.handler.obtainMessage();
        Log.d("RegisterActivity", (new StringBuilder("connStatus=")).append(status).toString());
        if (status == 300)
        {
            try
            {
                JSONObject jsonobject = new JSONObject(response);
                // stat and msg are read before the switch, so the failure branch carries the
                // server text; if either is missing, parsing throws and the result becomes code
                // 13.
                int stat = jsonobject.getInt("stat");
                message.obj = jsonobject.getString("msg");
                switch (stat)
                {
                default:
                    message.what = 1;
                    break;

                // If openid, authtoken, name or uuid is missing, the JSONException overwrites the
                // what=0 set here with 13.
                case 200: 
                    message.what = 0;
                    String openid = jsonobject.getString("openid");
                    String authtoken = jsonobject.getString("authtoken");
                    String name = jsonobject.getString("name");
                    // Read only to make sure the field is present
                    jsonobject.getString("uuid");
                    // With the test flag on, the openid is logged under a separate tag.
                    if (Contants.TEST_FLAG)
                    {
                        Log.d("TestLogTAG", (new StringBuilder("**RegisteResponed, openid=")).append(openid).toString());
                    }
                    JSONObject result = new JSONObject();
                    result.put("openid", openid);
                    result.put("authtoken", authtoken);
                    // The caller receives the name already masked by hideSomeCharOfEmail, not as
                    // the server sent it.
                    result.put("name", FunctionUtils.hideSomeCharOfEmail(name));
                    message.obj = result.toString();
                    String msg = jsonobject.getString("msg");
                    Bundle bundle = new Bundle();
                    bundle.putString("msg", msg);
                    message.setData(bundle);
                    break;
                }
            }
            catch (JSONException jsonexception)
            {
                jsonexception.printStackTrace();
                // This overwrites anything the try block had set, such as what=0 or the server
                // msg.
                message.what = 13;
                message.obj = registerActivity.getString(MResource.getIdByName(registerActivity.getApplication(), "string", "vivo_get_data_network_error"));
            }
        } else
        {
            Log.i("RegisterActivity", (new StringBuilder("message.obj =")).append(message.obj).toString());
            message.what = 13;
            message.obj = registerActivity.getString(MResource.getIdByName(registerActivity.getApplication(), "string", "vivo_get_data_network_error"));
        }
        registerActivity.handler.sendMessage(message);
    }

    private RegisterActivity registerActivity;
}
