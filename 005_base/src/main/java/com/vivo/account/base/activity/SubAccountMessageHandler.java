/*
 * Applies sub-account results to SubAccountActivity by switching on message.what. Codes 0 and 1
 * come from SubAccountListResponse, 5 and 6 from SubAccountCommitResponse, and 7 and 8 from
 * SubAccountAddResponse. Success codes 5 and 7 log the account in and close the screen, while
 * failure codes show obj as a toast.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.vivo.account.base.Utils.FunctionUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class SubAccountMessageHandler extends Handler
{

    private SubAccountActivity activity;

    private SubAccountMessageHandler(SubAccountActivity subaccountactivity)
    {
        activity = subaccountactivity;
    }

    /**
     * The byte argument is ignored.
     */
    SubAccountMessageHandler(SubAccountActivity subaccountactivity, byte byte0)
    {
        this(subaccountactivity);
    }

    public final void handleMessage(Message message)
    {
        // Called with 0 before the switch, so it runs for every message, including unknown codes.
        SubAccountActivity.access$1100(activity, 0);
        switch (message.what)
        {
        case 0:
            activity.retryTextView.setVisibility(View.GONE);
            // The tip text is a fixed prefix followed by lastCode and pendingCode in parentheses;
            // for lastCode 2 and pendingCode 5 it ends with (2/5).
            activity.idTipView.setText((new StringBuilder("\u8BF7\u9009\u62E9\u6E38\u620FID")).append("(").append(activity.lastCode).append("/").append(activity.pendingCode).append(")").toString());
            activity.titleRightButton.setEnabled(true);
            if (activity.subAccounts != null && !activity.subAccounts.isEmpty())
            {
                // The adapter object is replaced only for a non-empty list, but the list view is
                // refreshed and shown either way.
                activity.adapter.setObject(activity.subAccounts);
            }
            activity.adapter.notifyDataSetChanged();
            activity.accountList.setVisibility(View.VISIBLE);
            return;

        case 1:
            // On failure the list is hidden and the retry text is shown.
            activity.retryTextView.setVisibility(View.VISIBLE);
            activity.accountList.setVisibility(View.GONE);
            String s1 = (String)message.obj;
            Toast.makeText(activity, s1, Toast.LENGTH_SHORT).show();
            return;

        case 5:
            String s = (String)message.obj;
            try
            {
                JSONObject jsonobject1 = new JSONObject(s);
                String s2 = jsonobject1.getString("openid");
                // This reply's token is read under the key token, while code 7 reads authtoken.
                String s3 = jsonobject1.getString("token");
                activity.accountManager.setOpenId(s2);
                activity.vivoAccountManager.vivoAccountLogin(activity.accountManager.getAccountNum(), s2, s3);
            }
            catch (JSONException jsonexception1)
            {
                jsonexception1.printStackTrace();
            }
            // The broadcast and finish run even when the JSON fails to parse, so in that case the
            // screen closes without a login.
            activity.sendBroadcast(new Intent("logindialogactivity_action"));
            activity.finish();
            return;

        case 6:
            String s4 = (String)message.obj;
            Toast.makeText(activity, s4, Toast.LENGTH_SHORT).show();
            return;

        case 7:
            String s5 = (String)message.obj;
            try
            {
                JSONObject jsonobject2 = new JSONObject(s5);
                String s6 = jsonobject2.getString("openid");
                String s7 = jsonobject2.getString("authtoken");
                activity.accountManager.setOpenId(s6);
                activity.vivoAccountManager.vivoAccountLogin(activity.accountManager.getAccountNum(), s6, s7);
                // Only the add path records a login start time.
                FunctionUtils.setloginStartTime(activity.self);
            }
            catch (JSONException jsonexception2)
            {
                jsonexception2.printStackTrace();
            }
            activity.sendBroadcast(new Intent("logindialogactivity_action"));
            activity.finish();
            return;

        case 8:
            String s8 = (String)message.obj;
            Toast.makeText(activity, s8, Toast.LENGTH_SHORT).show();
            return;

        default:
            return;
        }
    }

}
