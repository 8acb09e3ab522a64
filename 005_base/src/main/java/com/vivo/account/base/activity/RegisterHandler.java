/*
 * Turns registration outcome messages into screen changes on RegisterActivity1 by switching on
 * message.what. Codes 0, 1 and 13 match what RegisterHttpCallback posts to activity.stateReceiver,
 * so each code must mean the same thing on both sides. Unknown codes are ignored.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

final class RegisterHandler extends Handler
{

    private RegisterActivity1 activity;

    private RegisterHandler(RegisterActivity1 registeractivity)
    {
        activity = registeractivity;
    }

    /**
     * The byte argument is ignored, and this constructor only forwards to the private one.
     */
    RegisterHandler(RegisterActivity1 registeractivity, byte byte0)
    {
        this(registeractivity);
    }

    public final void handleMessage(Message message)
    {
        // This runs before the switch, so the progress dialog closes for every message, even for
        // codes that fall to default.
        activity.dismissProgressDialog(0);
        Log.d("RegisterActivity", (new StringBuilder("msg.what=")).append(message.what).toString());
        switch(message.what)
        {
        default:
            return;

        // Success: obj carries the login JSON built by RegisterHttpCallback, and the data bundle
        // carries the server text under msg, which is shown before the screen closes.
        case 0:
            Bundle bundle = message.getData();
            String msg = bundle.getString("msg");
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            String loginResult = (String)message.obj;
            Intent intent = new Intent();
            Bundle extras = new Bundle();
            extras.putString("LoginResult", loginResult);
            extras.putString("account", activity.email);
            extras.putString("pwd", activity.pwdText);
            intent.putExtras(extras);
            // The caller receives the login JSON together with the entered account and password.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            return;

        case 1:
            String text = (String)message.obj;
            Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
            return;

        // Code 47 only logs the result and shows nothing to the user.
        case 47:
            String registerResult = (String)message.obj;
            Log.e("RegisterActivity", (new StringBuilder("MSG_COMMIT_FAILED_NOT_SHOW, registeResult=")).append(registerResult).toString());
            return;

        case 13:
            Log.d("RegisterActivity", "Contants.MSG_NETWORK_CONNECT_FAILED");
            activity.showNetworkErrorDialog(100);
            return;

        // Both codes mark the email field: the text is shown as a toast, then the field is
        // focused, fully selected and given an inline error with errorDrawable, ready to be
        // retyped.
        case 16:
        case 46:
            String errorText = (String)message.obj;
            Toast.makeText(activity, errorText, Toast.LENGTH_LONG).show();
            activity.emailInput.requestFocus();
            activity.emailInput.selectAll();
            activity.emailInput.setError(errorText, activity.errorDrawable);
            return;
    }
    }
}
