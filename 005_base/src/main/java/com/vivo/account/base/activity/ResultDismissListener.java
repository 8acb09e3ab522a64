/*
 * Closes the registration screen once its dialog goes away, handing back what the form holds at
 * that moment.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;

/**
 * When the dialog closes, it returns the trimmed account and pwd with result code 1, calls
 * resetCurrentDialogId with -1, then finishes.
 */
final class ResultDismissListener implements OnDismissListener {
    private RegisterActivity1 activity;

    ResultDismissListener(RegisterActivity1 activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        // The fields are read again at dismiss time instead of reusing email and pwdText, so any
        // edit made after submit is what gets returned.
        String account = this.activity.emailInput.getEditableText().toString().trim();
        String password = this.activity.passwordInput.getEditableText().toString().trim();
        this.activity.intent = new Intent();
        this.activity.intent.putExtra("account", account);
        this.activity.intent.putExtra("pwd", password);
        this.activity.setResult(1, this.activity.intent);
        this.activity.resetCurrentDialogId(-1);
        // finish comes last, so the result set above is the one delivered to the caller.
        this.activity.finish();
    }
}
