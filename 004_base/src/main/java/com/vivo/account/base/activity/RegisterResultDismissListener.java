/*
 * When the result dialog is dismissed, returns the trimmed email and password to the caller as
 * account and pwd extras with result code 1, clears the dialog record, then finishes the activity.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class RegisterResultDismissListener implements DialogInterface.OnDismissListener {
    final RegisterActivity activity;

    RegisterResultDismissListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public final void onDismiss(DialogInterface dialog) {
        String account = activity.emailInput.getEditableText().toString().trim();
        String pwd = activity.passwordInput.getEditableText().toString().trim();

        activity.intent = new Intent();
        activity.intent.putExtra("account", account);
        activity.intent.putExtra("pwd", pwd);
        // setResult must come before finish for the caller to receive it.
        activity.setResult(1, activity.intent);
        activity.resetDialogId();
        activity.finish();
    }
}
