/*
 * Handles the sub-account list reply and posts one Message to activity.callbackHandler. On status
 * 300 with stat 200 it parses the list through SubAccountJsonPaser, stores submax and subcount on
 * the activity, updates the adapter data and posts code 0. Any other stat, invalid JSON or any
 * other status posts code 1 with text for a toast.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.adapter.SubAccount;
import com.vivo.account.base.adapter.SubAccountJsonPaser;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class SubAccountListResponse
    implements HttpResponed
{

    private SubAccountActivity activity;

    private SubAccountListResponse(SubAccountActivity subaccountactivity)
    {
        activity = subaccountactivity;
    }

    /**
     * The byte argument is ignored.
     */
    SubAccountListResponse(SubAccountActivity subaccountactivity, byte byte0)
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
        Log.i("CommitAccountNumResponed", (new StringBuilder("CommitAccountNumResponed")).append(response).append("connStatus").append(connStatus).toString());
        if (connStatus == 300)
        {
            try
            {
                JSONObject jsonobject = new JSONObject(response);
                int stat = jsonobject.getInt("stat");
                // The server msg is set first and stays as the toast text for code 1 when stat is
                // not 200.
                message.obj = jsonobject.getString("msg");
                if (stat == 200)
                {
                    message.what = 0;
                    activity.jsonParser = new SubAccountJsonPaser(response);
                    try
                    {
                        // Missing or non-integer limits are only printed; subMax and subCount then
                        // keep their earlier values on the activity.
                        activity.subMax = jsonobject.getInt("submax");
                        activity.subCount = jsonobject.getInt("subcount");
                    }
                    catch (Exception exception)
                    {
                        exception.printStackTrace();
                    }
                    activity.subAccounts = activity.jsonParser.getSubAccount();
                    // below the limit: append the entry for creating a new sub-account
                    if (activity.subCount < activity.subMax)
                    {
                        // With subcount 2 and submax 3 the placeholder entry is appended; at 3 of
                        // 3 the list stays as parsed.
                        activity.subAccounts.add(new SubAccount("", "\u65B0\u5EFA\u6E38\u620FID", "", "", "", true, "", ""));
                    }
                    // The adapter data changes only for a non-empty list; an empty list leaves the
                    // adapter's previous data in place.
                    if (activity.subAccounts != null && !activity.subAccounts.isEmpty())
                    {
                        activity.adapter.setData(activity.subAccounts);
                    }
                } else
                {
                    message.what = 1;
                }
            }
            catch (JSONException jsonexception)
            {
                jsonexception.printStackTrace();
                // Invalid JSON and a non-300 status are reported with the no-network string.
                message.what = 1;
                message.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_no_network_title"));
            }
        } else
        {
            message.what = 1;
            message.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_no_network_title"));
        }
        activity.callbackHandler.sendMessage(message);
    }
}
