/*
 * Turns the codes that ChangePwdResponse sends into UI results. Code 27 means success, 40 means
 * the server rejected the old password, 28 means any other server refusal, and 13 means a network
 * failure. Only code 27 saves the new password and closes the screen with RESULT_OK; every other
 * code leaves the user on the form.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.vivo.account.base.Utils.FunctionUtils;

/**
 * Handles change-password replies; dismissProgressDialog(0) is called first for every message.
 */
final class ChangePassWordUiHandler extends Handler {
    private ChangePassWordActivity activity;

    private ChangePassWordUiHandler(ChangePassWordActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        String s = null;
        Toast toast;
        activity.dismissProgressDialog(0);
        switch (message.what) {
        case 27:
            s = (String) message.obj;
            toast = Toast.makeText(activity, s, Toast.LENGTH_LONG);
            toast.show();
            // The password is saved in two places: on accountManager, and through changeAccountPwd
            // for the account number that accountManager holds.
            activity.accountManager.setPassword(activity.newPassword);
            FunctionUtils.changeAccountPwd(activity, activity.accountManager.getAccountNum(), activity.newPassword);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            return;
            
        case 40:
        	s = (String) message.obj;
            toast = Toast.makeText(activity, s, Toast.LENGTH_LONG);
            toast.show();
            // This error stays on the old-password field until OldPwdTextWatcher or
            // OldPwdFocusListener clears it.
            activity.oldPasswordInput.setError(s, activity.errorIndicator);
            return;
            
        case 28:
        	 s = (String) message.obj;
             toast = Toast.makeText(activity, s, Toast.LENGTH_LONG);
             toast.show();
        	return;

        case 13:
            Log.d("ChangePassWordActivityLog", "Contants.MSG_NETWORK_CONNECT_FAILED");
            activity.showDialogSafely(100);
           
            break;

        default:
            Log.e("ChangePassWordActivityLog", "UnSupport UIHandler msg");
            break;
        }
    }

    ChangePassWordUiHandler(ChangePassWordActivity activity, byte unused) {
        this(activity);
    }
}
