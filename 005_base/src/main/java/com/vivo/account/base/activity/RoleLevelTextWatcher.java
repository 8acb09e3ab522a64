/*
 * After each edit to the role-level field, this enables the next button only when isInputComplete
 * finds all nine fields non-blank, and disables it otherwise. The other two callbacks do nothing.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class RoleLevelTextWatcher implements TextWatcher {
    private CommitUserIdentifyActivity activity;

    RoleLevelTextWatcher(CommitUserIdentifyActivity activity) {
        this.activity = activity;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public final void afterTextChanged(Editable editable) {
        if (this.activity.isInputComplete()) {
            this.activity.nextButton.setEnabled(true);
        } else {
            this.activity.nextButton.setEnabled(false);
        }
    }
}
