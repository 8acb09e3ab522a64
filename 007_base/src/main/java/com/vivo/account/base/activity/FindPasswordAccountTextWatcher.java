/*
 * Keeps the activity's presetAccount equal to the account field's trimmed text after every edit.
 * It then reruns the account-number format check on that field, with the last flag false.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.vivo.account.base.Utils.CheckFormatUtil;

final class FindPasswordAccountTextWatcher implements TextWatcher {
    private FindPasswordActivity activity;

    FindPasswordAccountTextWatcher(FindPasswordActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
        this.activity.presetAccount = this.activity.accountNumInput.getEditableText().toString().trim();
        CheckFormatUtil.checkAccountNum(this.activity.context, this.activity.accountNumInput, false);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
