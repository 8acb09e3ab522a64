/*
 * Runs registration outcomes on the thread that created it, which is the main thread when
 * RegisterActivity.onCreate builds it. It always closes the loading dialog first and then acts on
 * message.what. The action is one of four: finish with a result, show a toast, show dialog 100, or
 * mark the email field with an error.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

final class RegisterHandler extends Handler
{

    private RegisterHandler(RegisterActivity registeractivity)
    {
        registerActivity = registeractivity;
    }

    RegisterHandler(RegisterActivity registeractivity, byte marker)
    {
        this(registeractivity);
    }

    public final void handleMessage(Message message)
    {
        // Placed before the switch so that every code, including ignored ones, closes the loading
        // dialog.
        registerActivity.dismissDialogIfShown(0);
        Log.d("RegisterActivity", (new StringBuilder("msg.what=")).append(message.what).toString());
        switch (message.what)
        {
        default:
            return;

        // On success it shows the server msg from the bundle. It returns RESULT_OK with the JSON
        // from RegisterResponder plus the account and pwd captured by commitAccountInfo, then
        // finishes.
        case 0:
            Bundle data = message.getData();
            String msg = data.getString("msg");
            Toast.makeText(registerActivity, msg, 1).show();
            String loginResult = (String)message.obj;
            Intent intent = new Intent();
            Bundle extras = new Bundle();
            extras.putString("LoginResult", loginResult);
            extras.putString("account", registerActivity.account);
            extras.putString("pwd", registerActivity.password);
            // The new account is recorded as a registered user, not a visitor.
            registerActivity.accountManager.setVisitor(false);
            intent.putExtras(extras);
            registerActivity.setResult(-1, intent);
            registerActivity.finish();
            return;

        case 1:
            String failMessage = (String)message.obj;
            Toast.makeText(registerActivity, failMessage, 1).show();
            return;

        // Network or parse failure: only the dialog is shown, and obj's text is not displayed.
        case 13:
            Log.d("RegisterActivity", "Contants.MSG_NETWORK_CONNECT_FAILED");
            registerActivity.showDialogIfActive(100);
            return;

        // Codes 46 and 16 both refer to the email field: the text is shown as a toast and as the
        // field's error with errorIndicator, and selectAll lets the user retype at once.
        case 46:
        case 16:
            String emailError = (String)message.obj;
            Toast.makeText(registerActivity, emailError, 1).show();
            registerActivity.emailInput.requestFocus();
            registerActivity.emailInput.selectAll();
            registerActivity.emailInput.setError(emailError, registerActivity.errorIndicator);
            return;

        // Code 47 is only logged and nothing is shown.
        case 47:
            String registerResult = (String)message.obj;
            Log.e("RegisterActivity", (new StringBuilder("MSG_COMMIT_FAILED_NOT_SHOW, registeResult=")).append(registerResult).toString());
            return;
        }
    }

    private RegisterActivity registerActivity;
}
