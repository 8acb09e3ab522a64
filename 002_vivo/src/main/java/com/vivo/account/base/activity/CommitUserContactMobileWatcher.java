package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.vivo.account.base.Utils.CheckFormatUtil;

/**
 * Counterpart of the email watcher. After each edit it checks phoneInput with checkMobileNumber,
 * passing false, stores the result in verifyReady and updates rightButton.
 */
final class CommitUserContactMobileWatcher implements TextWatcher {

    private CommitUserContactActivity activity;

    CommitUserContactMobileWatcher(CommitUserContactActivity commitUserContactActivity) {
        this.activity = commitUserContactActivity;
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public final void afterTextChanged(Editable editable) {
        this.activity.verifyReady = CheckFormatUtil.checkMobileNumber(this.activity.self, this.activity.phoneInput, false);
        // The button is enabled only if exchangeReady, kept by the email watcher, is also true.
        // Any phone edit that fails the check disables the button at once, even with a valid
        // email.
        if (this.activity.exchangeReady && this.activity.verifyReady) {
            this.activity.rightButton.setEnabled(true);
        } else {
            this.activity.rightButton.setEnabled(false);
        }
    }
}
