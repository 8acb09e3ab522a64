/*
 * Runs the email format check again after every edit of the email field, passing false where
 * EmailFocusChangeListener passes true on focus loss; nothing is stored in the activity here.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.vivo.account.base.Utils.CheckFormatUtil;

final class EmailTextWatcher implements TextWatcher {
    private RegisterActivity1 activity;

    EmailTextWatcher(RegisterActivity1 activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        CheckFormatUtil.checkEmail(this.activity.context, this.activity.emailInput, false);
    }
}
