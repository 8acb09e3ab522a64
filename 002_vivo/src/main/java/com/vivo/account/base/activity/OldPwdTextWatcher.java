/*
 * Keeps oldPassword in step with the field as the user types, so the commit button is always
 * judged on the current value. Because the error is cleared on every edit, a rejection shown
 * through code 40 disappears as soon as the user starts correcting it.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Every edit re-reads the old password, clears its error and calls updateCommitButtonState.
 */
final class OldPwdTextWatcher implements TextWatcher {
    private ChangePassWordActivity activity;

    OldPwdTextWatcher(ChangePassWordActivity activity) {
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
        activity.oldPassword = activity.oldPasswordInput.getEditableText().toString().trim();
        activity.oldPasswordInput.setError(null, null);
        activity.updateCommitButtonState();
    }
}
