package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Validates the confirmation only once it can be judged.
 */
final class ConfirmPwdTextWatcher implements TextWatcher {
    private ChangePassWordActivity activity;

    ConfirmPwdTextWatcher(ChangePassWordActivity activity) {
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
        activity.confirmPassword = activity.confirmPasswordInput.getEditableText().toString().trim();
        // The check runs only when newPasswordStatus is 7 and the confirmation is at least as long as
        // the new password. This keeps a partly typed confirmation from being flagged. When
        // skipped, updateCommitButtonState is not called either.
        if (activity.newPasswordStatus == 7 && activity.newPassword.length() <= activity.confirmPassword.length()) {
            activity.confirmPasswordStatus = ChangePassWordActivity.checkConfirmPassword(true, activity.newPassword, activity.confirmPassword);
            activity.setPasswordError(activity.confirmPasswordStatus, activity.confirmPasswordInput);
            activity.updateCommitButtonState();
        }
    }
}
