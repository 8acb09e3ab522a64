/*
 * Handler for registration results on RegisterActivity: every message first dismisses the progress
 * dialog, then its what selects the reaction. what 0 toasts the server text, returns LoginResult,
 * account and pwd with RESULT_OK and finishes. 13 shows the network dialog, 16 and 46 mark the
 * account field with the error text, 47 is only logged, and 1 toasts the text. Other values do
 * nothing beyond the dismissal.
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
    private RegisterActivity activity;

    /**
     * With no Looper argument, the implicit Handler() constructor binds to the looper of the
     * thread that creates this object.
     */
    private RegisterResultHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        RegisterActivity.dismissProgressDialog(activity, 0);
        Log.d("RegisterActivity",
                "msg.what=" + msg.what);
        switch (msg.what) {
            default:
                break;
            case 0: {
                Bundle bundle = msg.getData();
                String msgStr = bundle.getString("msg");
                Toast.makeText(activity, msgStr, Toast.LENGTH_LONG).show();
                // obj here is the JSON string built by RegisterResponseListener, passed on
                // unchanged as LoginResult. The extra keys match those
                // LoginActivity.onActivityResult reads.
                String name = (String) msg.obj;

                Intent data = new Intent();
                Bundle bundleResult = new Bundle();
                bundleResult.putString("LoginResult", name);
                bundleResult.putString("account", activity.accountName);
                bundleResult.putString("pwd", activity.password);
                data.putExtras(bundleResult);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
                break;
            }
            case 13: {
                Log.d("RegisterActivity",
                        "Contants.MSG_NETWORK_CONNECT_FAILED");
                RegisterActivity.showNetworkErrorDialog(activity,
                        100);
                break;
            }
            case 16:
            case 46: {
                String name = (String) msg.obj;
                Toast.makeText(activity, name, Toast.LENGTH_LONG).show();
                activity.accountInput.requestFocus();
                activity.accountInput.selectAll();
                activity.accountInput.setError(name, activity.errorIcon);
                break;
            }
            case 47: {
                String registeResult = (String) msg.obj;
                Log.e("RegisterActivity",
                        "MSG_COMMIT_FAILED_NOT_SHOW, registeResult=" + registeResult);
                break;
            }

            case 1: {
                String registeResult = (String) msg.obj;
                Toast.makeText(activity, registeResult, Toast.LENGTH_LONG).show();
                break;
            }
        }
    }

    RegisterResultHandler(RegisterActivity activity, byte unused) {
        this(activity);
    }

}
