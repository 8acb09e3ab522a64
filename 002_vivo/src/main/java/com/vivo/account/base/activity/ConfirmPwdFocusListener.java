/*
 * When the confirmation field loses focus, re-reads both password fields and always checks that
 * they match, even when the confirmation is only partly typed. It then shows any error on the
 * confirmation field and refreshes the commit button. The live watcher skips partial input, but
 * this focus check does not.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class ConfirmPwdFocusListener implements android.view.View.OnFocusChangeListener {
    private ChangePassWordActivity activity;

    ConfirmPwdFocusListener(ChangePassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            // newPassword is re-read so the comparison uses the current text, not a value cached from
            // an earlier event.
            activity.newPassword = activity.newPasswordInput.getEditableText().toString().trim();
            activity.confirmPassword = activity.confirmPasswordInput.getEditableText().toString().trim();
            activity.confirmPasswordStatus = ChangePassWordActivity.checkConfirmPassword(true, activity.newPassword, activity.confirmPassword);
            activity.setPasswordError(activity.confirmPasswordStatus, activity.confirmPasswordInput);
            activity.updateCommitButtonState();
        }
    }
}
