/*
 * Handles the server reply to adding a sub-account and posts one Message to
 * activity.callbackHandler. Status 300 with stat 200 gives code 7, which carries the whole reply
 * JSON, and inserts a new list entry. Other stats and errors give code 8 with text for a toast.
 * SubAccountMessageHandler reads openid and authtoken from the code 7 JSON.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.adapter.SubAccount;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class SubAccountAddResponse
    implements HttpResponed
{

    private SubAccountActivity activity;

    private SubAccountAddResponse(SubAccountActivity subaccountactivity)
    {
        activity = subaccountactivity;
    }

    /**
     * The byte argument is ignored.
     */
    SubAccountAddResponse(SubAccountActivity subaccountactivity, byte byte0)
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
                // The server msg becomes the toast text for code 8 when stat is not 200.
                message.obj = jsonobject.getString("msg");
                if (stat == 200)
                {
                    message.what = 7;
                    message.obj = jsonobject.toString();
                    // The new entry goes at index size() - 1, ahead of the current last entry;
                    // with three entries it lands at index 2 and the former third entry moves to
                    // index 3.
                    activity.subAccounts.add(activity.subAccounts.size() - 1, new SubAccount("", "\u65B0\u5EFA\u6E38\u620FID", "", "", "", true, "", ""));
                } else
                {
                    message.what = 8;
                }
            }
            catch (JSONException jsonexception)
            {
                jsonexception.printStackTrace();
                // A body that is not JSON, or that lacks stat or msg, is reported with the
                // no-network string, just like a non-300 status.
                message.what = 8;
                message.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_no_network_title"));
            }
        } else
        {
            message.what = 8;
            message.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_no_network_title"));
        }
        activity.callbackHandler.sendMessage(message);
    }
}
