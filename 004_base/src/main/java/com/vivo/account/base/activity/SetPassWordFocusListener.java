package com.vivo.account.base.activity;

import android.view.View;

/**
 * On focus loss, checks the trimmed new password, shows its status on the field and updates the
 * submit button.
 */
final class SetPassWordFocusListener implements View.OnFocusChangeListener {
    final SetPassWordActivity activity;

    SetPassWordFocusListener(SetPassWordActivity activity) {
        this.activity = activity;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.newPassword = activity.newPasswordInput.getEditableText().toString().trim();
            activity.passwordStatus = SetPassWordActivity.checkPasswordFormat(true, activity.newPassword);
            activity
                    .showPasswordError(activity.passwordStatus, activity.newPasswordInput);
            activity.updateSubmitButton();
        }

    }
}
