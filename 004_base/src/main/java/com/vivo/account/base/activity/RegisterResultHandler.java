/*
 * Handler that ends a register attempt on the UI side: it closes the loading dialog first on every
 * message, then acts on the message code.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

final class RegisterResultHandler extends Handler {
    final RegisterActivity activity;

    /**
     * Uses the looper of the creating thread, as the no-argument Handler constructor does.
     */
    private RegisterResultHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    RegisterResultHandler(RegisterActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        activity.dismissLoadingDialog();
        Log.d("RegisterActivity", "msg.what=" + msg.what);
        switch (msg.what) {
            // Success: toasts the server msg from the Bundle, returns the login JSON plus the
            // activity's email and password as extras under RESULT_OK, and finishes.
            case 0:
                String msgString = msg.getData().getString("msg");
                Toast.makeText(activity, msgString, Toast.LENGTH_LONG).show();
                String result = (String) msg.obj;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("LoginResult", result);
                bundle.putString("account", activity.email);
                bundle.putString("pwd", activity.password);
                intent.putExtras(bundle);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;

            // Refusal by the server: only a long toast of the server msg.
            case 1:
                result = (String) msg.obj;
                Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
                break;

            // Codes 16 and 46 toast the text and also mark the email field with focus, full
            // selection and an error icon, so the user can retype it.
            case 16:
            case 46:
                result = (String) msg.obj;
                Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
                activity.emailInput.requestFocus();
                activity.emailInput.selectAll();
                activity.emailInput.setError(result, activity.errorDrawable);
                break;

            case 13:
                Log.d("RegisterActivity", "Contants.MSG_NETWORK_CONNECT_FAILED");
                activity.showNetworkError();
                break;

            // Code 47 is only logged.
            case 47:
                result = (String) msg.obj;
                Log.e("RegisterActivity", "MSG_COMMIT_FAILED_NOT_SHOW, registeResult=" + result);
                break;

        }

    }
}
