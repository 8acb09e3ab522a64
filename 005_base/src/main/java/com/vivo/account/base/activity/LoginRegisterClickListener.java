/*
 * Dialog button that opens RegisterActivity, closes the dialog and records event 005 with value 1.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

import com.vivo.account.base.Utils.FunctionUtils;

final class LoginRegisterClickListener implements OnClickListener {
    private LoginActivity activity;

    LoginRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Intent registerIntent = new Intent(this.activity.mContext, RegisterActivity.class);
        // Request code 3 separates this entry to RegisterActivity from the register option, which
        // opens RegisterActivity with 9.
        this.activity.startActivityForResult(registerIntent, 3);
        dialog.dismiss();
        FunctionUtils.saveEventValues("005", "1", this.activity.mContext);
    }
}
