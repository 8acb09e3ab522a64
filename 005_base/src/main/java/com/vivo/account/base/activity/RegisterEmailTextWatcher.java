/*
 * Tracks the verification-code field and enables rightTitleButton once the field holds any
 * non-blank text.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class RegisterEmailTextWatcher implements TextWatcher {
    private RegisterEmailActiviy activity;

    RegisterEmailTextWatcher(RegisterEmailActiviy activity) {
        this.activity = activity;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public final void afterTextChanged(Editable s) {
        // The trimmed text is stored in the activity's savedAccount on every edit, so a field of
        // only spaces counts as empty and disables the button.
        this.activity.savedAccount = this.activity.verifyCodeInput.getEditableText().toString().trim();
        if (this.activity.savedAccount.length() > 0) {
            this.activity.rightTitleButton.setEnabled(true);
        } else {
            this.activity.rightTitleButton.setEnabled(false);
        }
    }
}
