/*
 * Keeps the find-password activity's presetAccount in step with its account field and rechecks the
 * format after every edit; the two earlier callbacks do nothing.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.vivo.account.base.Utils.CheckFormatUtil;

/**
 * 
 * 查找密码（用户名）输入校验监听
 * 
 */
final class AccountTextWatcher implements TextWatcher {

    private FindPasswordActivity activity;

    AccountTextWatcher(FindPasswordActivity argActivity) {
        this.activity = argActivity;
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count,
            int after) {

    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    public final void afterTextChanged(Editable editable) {
        // Reads the field itself rather than the editable argument, and trims it, so presetAccount
        // holds no leading or trailing spaces.
        this.activity.presetAccount = this.activity.accountNumInput.getEditableText().toString().trim();
        CheckFormatUtil.checkAccountNum(this.activity.context, this.activity.accountNumInput, false);
    }
}
