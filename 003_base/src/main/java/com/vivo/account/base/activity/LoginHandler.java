/*
 * Runs login outcomes posted to LoginActivity's handler and chooses the work by message.what. A
 * normal login (2) or a visitor login (50) puts the raw JSON reply into the result intent with
 * RESULT_OK. It then records the visitor flag, openid and credentials with the account manager,
 * passes name, openid and authtoken to the vivo account manager, closes the loading dialog and
 * finishes the activity. A failure (3) shows the error text as a toast, and code 13 swaps the
 * loading dialog for dialog 100. It reads EditText contents and shows toasts, which Android allows
 * only on the UI thread.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginHandler extends Handler
{

    private LoginHandler(LoginActivity loginactivity)
    {
        loginActivity = loginactivity;
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    LoginHandler(LoginActivity loginactivity, byte marker)
    {
        this(loginactivity);
    }

    public final void handleMessage(Message message)
    {
        String name = "";
        String openid = "";
        String authtoken = "";
        Intent intent = new Intent();
        String account = null;
        String pwd = null;
        boolean visitor = false;
        Log.d("LoginActivity", (new StringBuilder("handleMessage,msg.what=")).append(message.what).toString());
        switch (message.what)
        {
        case 2:
            String loginResult = (String)message.obj;
            intent.putExtra("LoginResult", loginResult);
            // -1 is Activity.RESULT_OK, and the result is set before any parsing, so the caller
            // still gets LoginResult when the JSON turns out to be malformed.
            loginActivity.setResult(-1, intent);
            // If parsing stops at a missing key, the fields read before it keep their values and
            // the rest keep the empty defaults (visitor stays false), and the login is still
            // recorded and the activity finished.
            try
            {
                JSONObject jsonobject = new JSONObject(loginResult);
                name = jsonobject.getString("name");
                openid = jsonobject.getString("openid");
                authtoken = jsonobject.getString("authtoken");
                visitor = jsonobject.getBoolean("visitor");
            }
            catch (JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
            // The credentials saved for a normal login are the current trimmed contents of the
            // input fields, not values taken from the server reply.
            String inputAccount = loginActivity.accountNumInput.getEditableText().toString().trim();
            String inputPassword = loginActivity.passwordInput.getEditableText().toString().trim();
            loginActivity.accountManager.setVisitor(visitor);
            loginActivity.accountManager.setMainOpenid(openid);
            loginActivity.accountManager.saveAccount(inputAccount, inputPassword);
            loginActivity.vivoAccountManager.vivoAccountLogin(name, openid, authtoken);
            // The bundle is optional: without it the temporary uuid is not updated and no
            // notification is sent, because a missing needNotify reads as false.
            Bundle data = message.getData();
            if (data != null)
            {
                String uuid = data.getString("uuid");
                loginActivity.accountManager.setTempUuid(uuid);
                boolean needNotify = data.getBoolean("needNotify");
                if (needNotify)
                {
                    LoginActivity.notifyLogin(loginActivity);
                }
            }
            LoginActivity.dismissLoadingDialog(loginActivity, 0);
            loginActivity.finish();
            return;

        // Code 3 carries the error text in obj; a toast duration of 0 is Toast.LENGTH_SHORT.
        case 3:
            LoginActivity.dismissLoadingDialog(loginActivity, 0);
            String error = (String)message.obj;
            Toast.makeText(loginActivity.context, error, 0).show();
            return;

        case 13:
            LoginActivity.dismissLoadingDialog(loginActivity, 0);
            LoginActivity.showNetworkErrorDialog(loginActivity, 100);
            return;

        // For a visitor login the credentials come from the message bundle, not from the input
        // fields, and the visitor flag is forced to true instead of being read from the JSON.
        case 50:
            String visitorResult = (String)message.obj;
            intent.putExtra("LoginResult", visitorResult);
            loginActivity.setResult(-1, intent);
            // With no bundle, account and pwd stay null and are passed to saveAccount as null.
            Bundle visitorData = message.getData();
            if (visitorData != null)
            {
                account = visitorData.getString("account");
                pwd = visitorData.getString("pwd");
                String visitorUuid = visitorData.getString("uuid");
                loginActivity.accountManager.setTempUuid(visitorUuid);
            }
            try
            {
                JSONObject visitorJson = new JSONObject(visitorResult);
                name = visitorJson.getString("name");
                openid = visitorJson.getString("openid");
                authtoken = visitorJson.getString("authtoken");
            }
            catch (JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
            loginActivity.accountManager.setVisitor(true);
            loginActivity.accountManager.setMainOpenid(openid);
            loginActivity.accountManager.saveAccount(account, pwd);
            loginActivity.vivoAccountManager.vivoAccountLogin(name, openid, authtoken);
            LoginActivity.dismissLoadingDialog(loginActivity, 0);
            loginActivity.finish();
            return;

        // Any other code is ignored, and the loading dialog stays as it is.
        default:
            return;
        }
    }

    private LoginActivity loginActivity;
}
