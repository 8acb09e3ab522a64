/*
 * When the old-password field loses focus, stores its value and clears any error on it, including
 * one set by ChangePassWordUiHandler after a code 40 rejection. It then refreshes the commit
 * button.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class OldPwdFocusListener implements android.view.View.OnFocusChangeListener {
    private ChangePassWordActivity activity;

    OldPwdFocusListener(ChangePassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            // The value is trimmed, so surrounding spaces are never part of oldPassword.
            activity.oldPassword = activity.oldPasswordInput.getEditableText().toString().trim();
            activity.oldPasswordInput.setError(null, null);
            activity.updateCommitButtonState();
        }
    }
}
