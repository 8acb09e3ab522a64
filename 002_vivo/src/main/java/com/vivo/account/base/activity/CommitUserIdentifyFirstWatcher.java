/*
 * Whichever field it is attached to, an edit reruns isInputComplete and enables nextButton only on
 * true, so a later edit can turn the button off again.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class CommitUserIdentifyFirstWatcher implements TextWatcher {

    private CommitUserIdentifyActivity activity;

    CommitUserIdentifyFirstWatcher(CommitUserIdentifyActivity commitUserIdentifyActivity) {
        this.activity = commitUserIdentifyActivity;
    }

    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    /**
     * Called once the change is applied; the Editable is ignored and the same check runs for every
     * edit.
     */
    public final void afterTextChanged(Editable editable) {
        // isInputComplete covers all fields, not just the one this watcher sits on.
        if (this.activity.isInputComplete()) {
            this.activity.nextButton.setEnabled(true);
        } else {
            this.activity.nextButton.setEnabled(false);
        }
    }
}
