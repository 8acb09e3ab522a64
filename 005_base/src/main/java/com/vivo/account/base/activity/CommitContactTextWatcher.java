/*
 * Re-checks the phone number after every edit of the contact form and enables the right button
 * only when both this number check and the activity's exchangeReady flag pass.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.vivo.account.base.Utils.CheckFormatUtil;

final class CommitContactTextWatcher implements TextWatcher {
    private CommitUserContactActivity activity;

    CommitContactTextWatcher(CommitUserContactActivity activity) {
        this.activity = activity;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public final void afterTextChanged(Editable s) {
        this.activity.verifyReady = CheckFormatUtil.checkMobileNumber(this.activity.self, this.activity.phoneInput, false);
        // Both flags must be true, so a valid number still leaves the button disabled while
        // exchangeReady is false.
        if (this.activity.exchangeReady && this.activity.verifyReady) {
            this.activity.rightButton.setEnabled(true);
        } else {
            this.activity.rightButton.setEnabled(false);
        }
    }
}
