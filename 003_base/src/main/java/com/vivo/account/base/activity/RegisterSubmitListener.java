/*
 * Handles the register button: copies the trimmed e-mail and password into RegisterActivity and
 * sets result code 1 with them as "account" and "pwd" extras. It then shows dialog 0 through
 * showDialogIfActive.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

final class RegisterSubmitListener implements View.OnClickListener {
    private RegisterActivity activity;

    RegisterSubmitListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.account = activity.emailInput.getEditableText().toString().trim();
        activity.password = activity.passwordInput.getEditableText().toString().trim();
        Log.d("RegisterActivity", "mEmail=" + activity.account);

        activity.intent = new Intent();
        activity.intent.putExtra("account", activity.account);
        activity.intent.putExtra("pwd", activity.password);
        // Set before the dialog is shown, so LoginActivity receives the credentials whenever this
        // activity finishes.
        activity.setResult(1, activity.intent);
        RegisterActivity.showDialogIfActive(activity, 0);
    }
}
