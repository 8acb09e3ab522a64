/*
 * Handles the server reply to committing a chosen sub-account and posts one Message to
 * activity.callbackHandler. Status 300 with stat 200 gives code 5 with the whole reply JSON;
 * anything else gives code 6 with text for a toast. SubAccountMessageHandler reads openid and
 * token from the code 5 JSON and logs in.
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

final class SubAccountCommitResponse
    implements HttpResponed
{

    private SubAccountActivity activity;

    private SubAccountCommitResponse(SubAccountActivity subaccountactivity)
    {
        activity = subaccountactivity;
    }

    /**
     * The byte argument is ignored.
     */
    SubAccountCommitResponse(SubAccountActivity subaccountactivity, byte byte0)
    {
        this(subaccountactivity);
    }

    /**
     * A bitmap response is dropped with no message and no disconnect.
     */
    @Override
    public final void respond(HttpConnect httpconnect, Object obj, int connStatus, Bitmap bitmap)
    {
    }

    @Override
    public final void respond(HttpConnect httpconnect, Object obj, int connStatus, String response)
    {
        httpconnect.disconnect();
        Message message = activity.callbackHandler.obtainMessage();
        // the response carries login tokens, so its body is not logged
        Log.i("CommitAccountNumResponed", (new StringBuilder("CommitAccountNumResponed")).append("connStatus").append(connStatus).toString());
        if (connStatus == 300)
        {
            try
            {
                JSONObject jsonobject = new JSONObject(response);
                int stat = jsonobject.getInt("stat");
                // msg is read before stat is checked, so a reply without msg fails as a parse
                // error even when stat is 200.
                String msg = jsonobject.getString("msg");
                if (stat == 200)
                {
                    message.what = 5;
                    message.obj = jsonobject.toString();
                } else
                {
                    message.obj = msg;
                    message.what = 6;
                }
            }
            catch (JSONException jsonexception)
            {
                jsonexception.printStackTrace();
                // Invalid JSON and a non-300 status both end as code 6 with the no-network string.
                message.what = 6;
                message.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_no_network_title"));
            }
        } else
        {
            message.what = 6;
            message.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_no_network_title"));
        }
        activity.callbackHandler.sendMessage(message);
    }
}
