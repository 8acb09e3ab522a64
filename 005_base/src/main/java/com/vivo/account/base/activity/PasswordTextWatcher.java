/*
 * Runs the password format check again after every edit of the password field, passing false where
 * PasswordFocusChangeListener passes true; the two callbacks that fire before the change do
 * nothing.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.vivo.account.base.Utils.CheckFormatUtil;

final class PasswordTextWatcher implements TextWatcher {
    private RegisterActivity1 activity;

    PasswordTextWatcher(RegisterActivity1 activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        CheckFormatUtil.checkRegisterPassword(this.activity.context, this.activity.passwordInput, false);
    }
}
