/*
 * Text watcher for FindpwdVerifyPhoneNumActivity that stores the trimmed phone input in phoneNum
 * on each edit. It enables the title's right button only while phoneNum is non-empty.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class VerifyCodeInputWatcher implements TextWatcher {
    private FindpwdVerifyPhoneNumActivity verifyPhoneActivity;

    VerifyCodeInputWatcher(FindpwdVerifyPhoneNumActivity verifyPhoneActivity) {
        this.verifyPhoneActivity = verifyPhoneActivity;
        
    }

    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    public final void afterTextChanged(Editable editable) {
        verifyPhoneActivity.phoneNum = verifyPhoneActivity.phoneInput.getEditableText().toString().trim();
        // Whitespace-only input trims to nothing, so the button stays disabled.
        if(verifyPhoneActivity.phoneNum.length() > 0) {
            verifyPhoneActivity.titleRightButton.setEnabled(true);
        } else {
            verifyPhoneActivity.titleRightButton.setEnabled(false);
        }

    }
}
