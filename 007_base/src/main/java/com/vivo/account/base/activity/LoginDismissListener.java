/*
 * When the dialog is dismissed, passes -1 to the login activity's setCurrentDialog, clearing its
 * record of the dialog being shown.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class LoginDismissListener implements DialogInterface.OnDismissListener {
    private LoginActivity activity;

    LoginDismissListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        this.activity.setCurrentDialog(-1);
    }
}
