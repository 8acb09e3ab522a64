/*
 * Text watcher that reruns the email format check after every edit of the email field, passing
 * false as the flag, while the focus listener passes true.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.vivo.account.base.Utils.CheckFormatUtil;

final class RegisterEmailTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterEmailTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * The before and during change callbacks are empty; only afterTextChanged acts.
     */
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public final void afterTextChanged(Editable s) {
        CheckFormatUtil.checkEmail(activity.context,
                activity.emailInput, false);
    }
}
