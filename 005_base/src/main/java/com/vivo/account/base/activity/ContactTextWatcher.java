/*
 * After every edit to a watched field, enables nextButton exactly when
 * CommitUserIdentifyActivity.isInputComplete() returns true. The button therefore follows the
 * combined state of all inputs, and the before and during callbacks do nothing.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class ContactTextWatcher implements TextWatcher {
    private CommitUserIdentifyActivity activity;

    ContactTextWatcher(CommitUserIdentifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.isInputComplete()) {
            activity.nextButton.setEnabled(true);
        } else {
            activity.nextButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
