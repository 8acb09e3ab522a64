/*
 * Keeps the find-password activity's account text in step with its account input. After each edit
 * it stores the trimmed text and runs the account format check with its final flag false.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.vivo.account.base.Utils.CheckFormatUtil;

final class AccountTextWatcher implements TextWatcher {

    private FindPasswordActivity activity;

    AccountTextWatcher(FindPasswordActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    public void afterTextChanged(Editable s) {

        activity.accountText = activity.accountInput.getEditableText().toString().trim();

        // The flag is false here, while the next-step click passes true, so this check runs on
        // every edit.
        CheckFormatUtil.checkAccountNum(activity.context, activity.accountInput, false);
    }
}
