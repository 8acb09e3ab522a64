package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.vivo.account.base.Utils.CheckFormatUtil;

/**
 * After every edit, checks exchangeInput as an email with the flag false and keeps the result in
 * exchangeReady, then updates rightButton.
 */
final class CommitUserContactEmailWatcher implements TextWatcher {

    private CommitUserContactActivity activity;

    CommitUserContactEmailWatcher(CommitUserContactActivity commitUserContactActivity) {
        this.activity = commitUserContactActivity;
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public final void afterTextChanged(Editable editable) {
        this.activity.exchangeReady = CheckFormatUtil.checkEmail(this.activity.self, this.activity.exchangeInput, false);
        // rightButton is enabled only when both flags hold, and verifyReady comes from the mobile
        // watcher. Example: a valid email while verifyReady is still false keeps the button
        // disabled.
        if (this.activity.exchangeReady && this.activity.verifyReady) {
            this.activity.rightButton.setEnabled(true);
        } else {
            this.activity.rightButton.setEnabled(false);
        }
    }
}
