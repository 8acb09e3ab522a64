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
        // The bind button is enabled only while the input is valid and a verification code has
        // been requested successfully.
        if (this.activity.isInputValid() && this.activity.verifyCodeReady) {
            this.activity.bindButton.setEnabled(true);
        } else {
            this.activity.bindButton.setEnabled(false);
        }
    }
}
