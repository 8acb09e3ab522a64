/*
 * Keeps phoneNum in step with the phone field and enables the title's right button only while the
 * trimmed number is not empty. The format is not checked here, so any non-blank text enables it,
 * while input of only spaces, such as "  ", leaves it disabled.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class FindpwdPhoneTextWatcher implements TextWatcher {
    private FindpwdVerifyPhoneNumActivity activity;

    FindpwdPhoneTextWatcher(FindpwdVerifyPhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        activity.phoneNum = activity.phoneInput.getEditableText().toString().trim();
        if (activity.phoneNum.length() > 0) {
            activity.titleRightButton.setEnabled(true);
        } else {
            activity.titleRightButton.setEnabled(false);
        }
    }
}
