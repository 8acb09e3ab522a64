/*
 * Keeps nextButton in step with isInputComplete after each edit of its field. The before and
 * during callbacks do nothing, and the Editable is never read.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class CommitUserIdentifyFourthWatcher implements TextWatcher {

    private CommitUserIdentifyActivity activity;

    CommitUserIdentifyFourthWatcher(CommitUserIdentifyActivity commitUserIdentifyActivity) {
        this.activity = commitUserIdentifyActivity;
    }

    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    /**
     * The button is set on both branches, so a stale enabled state cannot survive an edit that
     * makes the form incomplete.
     */
    public final void afterTextChanged(Editable editable) {
        // Button state follows isInputComplete on every edit.
        if (this.activity.isInputComplete()) {
            this.activity.nextButton.setEnabled(true);
        } else {
            this.activity.nextButton.setEnabled(false);
        }
    }
}
