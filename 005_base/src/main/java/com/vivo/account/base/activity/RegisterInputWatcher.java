/*
 * Text watcher that keeps RegisterActivity.loginTag equal to the trimmed verification-code input
 * and enables the title's right button only while that text is non-empty.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class RegisterInputWatcher implements TextWatcher {
    private RegisterActivity registerActivity;

    RegisterInputWatcher(RegisterActivity activity) {
        this.registerActivity = activity;
    }

    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    public final void afterTextChanged(Editable editable) {
        this.registerActivity.loginTag = this.registerActivity.verifyCodeInput.getEditableText().toString().trim();
        // Because of the trim, input of only spaces counts as empty and keeps the button disabled.
        if(this.registerActivity.loginTag.length() > 0) {
            this.registerActivity.titleRightButton.setEnabled(true);
        } else {
            this.registerActivity.titleRightButton.setEnabled(false);
        }

    }
}
