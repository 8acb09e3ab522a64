/*
 * On submit, reads the trimmed email and password into the activity, sets them as account and pwd
 * extras with result code 1, then hands over to resetRegisterState.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

final class RegisterSubmitListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterSubmitListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {

        activity.email = activity.emailInput.getEditableText().toString()
                .trim();

        activity.password = activity.passwordInput.getEditableText().toString().trim();
        Log.d("RegisterActivity", "mEmail=" + activity.email);
        activity.intent = new Intent();

        activity.intent.putExtra("account", activity.email);
        activity.intent.putExtra("pwd", activity.password);
        // A later setResult, such as RESULT_OK on success, replaces this one.
        activity.setResult(1, activity.intent);
        activity.resetRegisterState();
    }
}
