/*
 * Text watcher that enables the verify-code button only while the number in accountInput passes
 * CheckFormatUtil's check and the activity's ready flag is set.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.vivo.account.base.Utils.CheckFormatUtil;

final class MobileNumberWatcher implements TextWatcher {
    private RegisterActivity registerActivity;

    MobileNumberWatcher(RegisterActivity activity) {
        this.registerActivity = activity;
    }

    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    public final void afterTextChanged(Editable editable) {
        // The format check runs first on every edit, with false as the flag, unlike the focus
        // listener, which passes true.
        if(CheckFormatUtil.checkMobileNumber(this.registerActivity.context, this.registerActivity.accountInput, false) && this.registerActivity.ready) {
            this.registerActivity.verifyCodeButton.setEnabled(true);
        } else {
            this.registerActivity.verifyCodeButton.setEnabled(false);
        }

    }
}
