/*
 * Receives the result Messages posted by the responders in this package and updates the
 * sub-account screen on this handler's thread. Codes 0 and 10 refresh the list. Codes 5 and 7
 * finish a login with the openid and token taken from the reply JSON, then broadcast
 * "logindialogactivity_action" and finish the screen. Codes 6, 8 and 11 show the message text as a
 * toast, code 1 only closes the loading dialog, and unlisted codes do nothing.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResultHandler2 extends Handler {
    private SubAccountActivity activity;
    
    /**
     * The no-argument super binds this handler to the looper of the thread that creates it.
     */
    private LoginResultHandler2(SubAccountActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The byte parameter is ignored; this constructor only forwards to the private one.
     */
    LoginResultHandler2(SubAccountActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        // The loading dialog is closed before every message, whatever its code.
        SubAccountActivity.dismissLoadingDialog(activity, 0);

        switch (msg.what) {
            case 0:
                // SubAccountListResponder sends code 0 only after it has stored subAccounts,
                // subMax and subCount on the activity, so those fields are already set when the
                // view is refreshed.
                SubAccountActivity.addFooterIfNeeded(activity);
                SubAccountActivity.refreshSubView(activity);
                break;
            case 1:
                // Code 1, a failed list load, needs nothing beyond the loading dialog being closed
                // above.
                break;
            case 5:
                String res2 = (String) msg.obj;
                JSONObject getOpenidJsonObject;
                try {
                    // This JSON is the whole reply passed on by OpenIdResponder with code 5; the
                    // nickname is taken from currentSubAccount, not from the reply.
                    getOpenidJsonObject = new JSONObject(res2);
                    String openid = getOpenidJsonObject.getString("openid");
                    String vivo_token = getOpenidJsonObject
                            .getString("token");
                    activity.accountManager.setOpenId(openid);
                    activity.accountManager.setGameNickName(
                            activity.currentSubAccount.getMnickname());
                    activity.vivoAccountManager.vivoAccountLogin(
                            activity.accountManager.getAccountNum(), openid,
                            vivo_token);
                } catch (JSONException e) {
                    // A parse failure is only printed; the broadcast and finish below still run,
                    // so the screen closes without a login.
                    e.printStackTrace();
                }

                Intent intent = new Intent("logindialogactivity_action");
                activity.sendBroadcast(intent);

                activity.finish();
                break;
            case 6:
                String res = (String) msg.obj;
                Toast.makeText(activity, res, Toast.LENGTH_SHORT).show();
                break;
            case 7:
                String res4 = (String) msg.obj;
                JSONObject getAuthtokenJsonObject;
                try {
                    // This JSON comes from AutoLoginResponder with code 7; unlike code 5, the
                    // nickname is read from the reply, auto-login is turned on and a success toast
                    // is shown.
                    getAuthtokenJsonObject = new JSONObject(res4);
                    String openid = getAuthtokenJsonObject
                            .getString("openid");
                    String authtoken = getAuthtokenJsonObject
                            .getString("authtoken");
                    String nickname = getAuthtokenJsonObject
                            .getString("nickname");
                    activity.accountManager.setGameNickName(nickname);
                    activity.accountManager.setOpenId(openid);
                    activity.vivoAccountManager.vivoAccountLogin(
                            activity.accountManager.getAccountNum(), openid,
                            authtoken);
                    
                    activity.accountManager.setAutoLogin(true);

                    FunctionUtils.setloginStartTime(activity.selfActivity);
                    Toast.makeText(activity, MResource.getIdByName(activity, "string", "vivo_add_sub_account_success_toast"), Toast.LENGTH_SHORT).show();

                } catch (JSONException e1) {
                    // If a key is missing, the login and the toast are skipped, but the screen
                    // still broadcasts and finishes.
                    e1.printStackTrace();
                }

                Intent vivointent = new Intent("logindialogactivity_action");
                activity.sendBroadcast(vivointent);

                activity.finish();
                break;
            case 8:
                String res3 = (String) msg.obj;
                Toast.makeText(activity, res3, Toast.LENGTH_SHORT).show();
                break;
            case 10:
                // Code 10 follows a successful rename, after UpdateSubAccountResponder has already
                // stored the new nickname in currentSubAccount, so the refresh comes after that
                // change.
                SubAccountActivity.refreshSubView(activity);
                break;
            case 11:
                String res1 = (String) msg.obj;
                Toast.makeText(activity, res1, Toast.LENGTH_SHORT).show();
                break;
        }

    }

}
