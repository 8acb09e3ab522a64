package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class BindPhoneTextWatcher2 implements TextWatcher {
    private BindPhoneActivity activity;

    BindPhoneTextWatcher2(BindPhoneActivity out) {
        this.activity = out;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public final void afterTextChanged(Editable s) {
        // The bind button is enabled only while the phone number is valid and a verification code
        // has been typed.
        if (BindPhoneActivity.checkPhoneNum(this.activity, false) && this.activity.hasVerifyCode()) {
            this.activity.titleRightButton.setEnabled(true);
        } else {
            this.activity.titleRightButton.setEnabled(false);
        }
    }
}
