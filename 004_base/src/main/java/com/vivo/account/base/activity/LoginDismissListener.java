/*
 * Resets the login activity's dialog id each time a dialog using this listener is dismissed.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class LoginDismissListener implements DialogInterface.OnDismissListener {
    final LoginActivity activity;

    LoginDismissListener(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.resetDialogId();
    }
}
