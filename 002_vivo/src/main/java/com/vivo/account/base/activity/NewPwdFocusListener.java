/*
 * When the new-password field loses focus, re-reads and trims it, then checks it with the flag set
 * to true, where the live watcher passes false. It then shows the result as the field's error and
 * refreshes the commit button.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class NewPwdFocusListener implements android.view.View.OnFocusChangeListener {
    private ChangePassWordActivity activity;

    NewPwdFocusListener(ChangePassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            activity.newPassword = activity.newPasswordInput.getEditableText().toString().trim();
            activity.newPasswordStatus = ChangePassWordActivity.checkNewPassword(true, activity.newPassword);
            activity.setPasswordError(activity.newPasswordStatus, activity.newPasswordInput);
            activity.updateCommitButtonState();
        }
    }
}
