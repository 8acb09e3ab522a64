/*
 * On every edit of the new password, rechecks it with the flag set to false, then refreshes the
 * commit button. The confirmation is also rechecked when it is not empty, so changing the new
 * password can raise or clear a mismatch error without the confirmation being touched.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class NewPwdTextWatcher implements TextWatcher {
    private ChangePassWordActivity activity;

    NewPwdTextWatcher(ChangePassWordActivity activity) {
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
        activity.newPassword = activity.newPasswordInput.getEditableText().toString().trim();
        activity.newPasswordStatus = ChangePassWordActivity.checkNewPassword(false, activity.newPassword);
        activity.setPasswordError(activity.newPasswordStatus, activity.newPasswordInput);
        activity.confirmPassword = activity.confirmPasswordInput.getEditableText().toString().trim();
        // An empty confirmation is skipped, so the confirmation field shows no error before the
        // user has typed anything there.
        if (activity.confirmPassword != null && !activity.confirmPassword.equals("")) {
            activity.confirmPasswordStatus = ChangePassWordActivity.checkConfirmPassword(true, activity.newPassword, activity.confirmPassword);
            activity.setPasswordError(activity.confirmPasswordStatus, activity.confirmPasswordInput);
        }
        // This runs after both checks, so the button state reflects the updated new and
        // confirmation statuses.
        activity.updateCommitButtonState();
    }
}
