/*
 * When the registration dialog closes, RegisterActivity finishes with result code 1 and the
 * entered e-mail and password as "account" and "pwd" extras. LoginActivity refills its form from
 * those extras when it gets code 1 for request 0.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class RegisterDismissListener implements DialogInterface.OnDismissListener {
    private RegisterActivity activity = null;

    RegisterDismissListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        String mEmail = this.activity.emailInput.getEditableText().toString().trim();
        String mPassword = this.activity.passwordInput.getEditableText().toString().trim();

        activity.intent = new Intent();
        activity.intent.putExtra("account", mEmail);
        activity.intent.putExtra("pwd", mPassword);

        // The result is set before finish, since a result set after finishing would not reach the
        // caller.
        activity.setResult(1, activity.intent);

        activity.dismissDialogIfShown(-1);

        activity.finish();
    }
}
