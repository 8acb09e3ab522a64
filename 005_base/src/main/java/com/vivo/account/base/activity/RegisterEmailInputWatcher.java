/*
 * Re-checks the email after each edit and enables getVerifyCodeButton only when the address passes
 * the check and registerEnabled is set.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.vivo.account.base.Utils.CheckFormatUtil;

final class RegisterEmailInputWatcher implements TextWatcher {
    private RegisterEmailActiviy activity;

    RegisterEmailInputWatcher(RegisterEmailActiviy activity) {
        this.activity = activity;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public final void afterTextChanged(Editable s) {
        // checkEmail is called on every edit before registerEnabled is read; its false flag
        // differs from the true that RegisterEmailFocusListener passes on focus loss.
        if (CheckFormatUtil.checkEmail(this.activity.context, this.activity.accountNameInput, false) && this.activity.registerEnabled) {
            this.activity.getVerifyCodeButton.setEnabled(true);
        } else {
            this.activity.getVerifyCodeButton.setEnabled(false);
        }
    }
}
