/*
 * Collects the registration form when the submit button is pressed and passes control to the
 * activity's submit step. The result is set before submitRegister, so whenever the activity
 * finishes later, the caller receives the entered account and password.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Stores the trimmed email and password, sets result code 1 with them, then calls submitRegister with
 * 0.
 */
final class RegisterSubmitClickListener implements OnClickListener {
    private RegisterActivity1 activity;

    RegisterSubmitClickListener(RegisterActivity1 activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.email = this.activity.emailInput.getEditableText().toString().trim();
        this.activity.pwdText = this.activity.passwordInput.getEditableText().toString().trim();
        // Only the email is logged; the password is kept out of the log.
        Log.d("RegisterActivity", "mEmail=" + this.activity.email);
        this.activity.intent = new Intent();
        this.activity.intent.putExtra("account", this.activity.email);
        this.activity.intent.putExtra("pwd", this.activity.pwdText);
        this.activity.setResult(1, this.activity.intent);
        this.activity.submitRegister(0);
    }
}
