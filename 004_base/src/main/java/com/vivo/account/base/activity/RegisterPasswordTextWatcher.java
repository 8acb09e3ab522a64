/*
 * Text watcher that reruns the register password format check after each edit with the flag set to
 * false, while the focus listener passes true on focus loss.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.vivo.account.base.Utils.CheckFormatUtil;

final class RegisterPasswordTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterPasswordTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Only afterTextChanged does work; the other two callbacks are empty.
     */
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public final void afterTextChanged(Editable s) {
        CheckFormatUtil.checkRegisterPassword(activity.context,
                activity.passwordInput, false);
    }
}
