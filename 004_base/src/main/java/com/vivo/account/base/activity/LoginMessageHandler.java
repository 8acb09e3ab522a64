/*
 * Handles the login screen's UI messages by what code. Code 13 swaps the current dialog for the
 * network dialog and code 3 shows the error text in a toast. Codes 2 and 50 both return the raw
 * login JSON as the activity result, save the credentials, pass name, openid and authtoken to
 * vivoAccountManager, store the temporary uuid, then close the dialog and finish. They differ in
 * the credential source: code 2 reads the input fields, code 50 reads the message Bundle.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginMessageHandler extends Handler {

    final LoginActivity activity;

    private LoginMessageHandler(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this just calls the private constructor.
     */
    LoginMessageHandler(LoginActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        String loginResult;
        Intent resultIntent;
        String errorText;
        String userName;
        String openId;
        String authToken;
        String account;
        String password;
        Bundle data;
        JSONObject json;
        String uuid;

        // These empty defaults reach vivoAccountLogin when parsing stops early. With "authtoken"
        // missing, name and openid are still passed but the token is "".
        userName = "";
        openId = "";
        authToken = "";
        account = null;
        password = null;
        resultIntent = new Intent();

        Log.d("LoginActivity", "handleMessage,msg.what=" + msg.what);
        switch (msg.what) {
            case 13:
                activity.dismissDialogSafely();
                activity.showNetworkDialog();
                break;
            case 2:
                loginResult = (String) msg.obj;
                // The result is set before parsing, so the caller gets the raw string even if the
                // JSON turns out malformed.
                resultIntent.putExtra("LoginResult", loginResult);
                activity.setResult(Activity.RESULT_OK, resultIntent);

                try {
                    json = new JSONObject(loginResult);
                    userName = json.getString("name");
                    openId = json.getString("openid");
                    authToken = json.getString("authtoken");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Credentials come from what is typed in the fields now, with surrounding
                // whitespace removed.
                account = activity.accountNumInput.getEditableText().toString().trim();
                password = activity.passwordInput.getEditableText().toString().trim();
                
                activity.accountManager.saveAccount(account, password);
                activity.vivoAccountManager.vivoAccountLogin(userName, openId, authToken);
                data = msg.getData();
                if (data != null) {
                    uuid = data.getString("uuid");
                    activity.accountManager.setTempUuid(uuid);
                    // The bind-email notice shows only when needNotify is true; an absent key
                    // reads as false.
                    if (data.getBoolean("needNotify")) {
                        activity.showBindEmailNotification();
                    }
                }
                // The dialog is closed before finish() so it is not left attached to the closing
                // activity.
                activity.dismissDialogSafely();
                activity.finish();
                break;
            case 50:
                loginResult = (String) msg.obj;
                resultIntent.putExtra("LoginResult", loginResult);
                activity.setResult(Activity.RESULT_OK, resultIntent);

                data = msg.getData();
                if (data != null) {
                    // When the message has no Bundle, account and password stay null and
                    // saveAccount receives nulls.
                    account = data.getString("account");
                    password = data.getString("pwd");
                    uuid = data.getString("uuid");
                    activity.accountManager.setTempUuid(uuid);

                }

                try {
                    json = new JSONObject(loginResult);
                    userName = json.getString("name");
                    openId = json.getString("openid");
                    authToken = json.getString("authtoken");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                activity.accountManager.saveAccount(account, password);
                activity.vivoAccountManager.vivoAccountLogin(userName, openId, authToken);
                activity.dismissDialogSafely();
                activity.finish();
                break;
            case 3:
                activity.dismissDialogSafely();
                errorText = (String) msg.obj;
                // Shows the error text carried in msg.obj.
                Toast.makeText(activity.context, errorText, Toast.LENGTH_SHORT).show();
                break;
            // Unknown codes are ignored and any open dialog stays shown.
            default:
                break;

        }
    }
}
