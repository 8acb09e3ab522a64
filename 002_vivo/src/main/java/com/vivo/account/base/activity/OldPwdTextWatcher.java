package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Every edit re-reads the old password, clears its error and calls updateCommitButtonState.
 */
final class OldPwdTextWatcher implements TextWatcher {
    private ChangePassWordActivity activity;

    OldPwdTextWatcher(ChangePassWordActivity changepasswordactivity) {
        activity = changepasswordactivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The value is trimmed, so a password that is only spaces becomes empty.
        activity.oldPassword = activity.oldPasswordInput.getEditableText().toString().trim();
        activity.oldPasswordInput.setError(null, null);
        activity.updateCommitButtonState();
    }
}
