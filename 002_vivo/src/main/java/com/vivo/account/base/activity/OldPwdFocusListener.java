package com.vivo.account.base.activity;

import android.view.View;

/**
 * When the old-password field loses focus, its value is refreshed and any error shown on it is
 * cleared.
 */
final class OldPwdFocusListener implements android.view.View.OnFocusChangeListener {
    private ChangePassWordActivity activity;

    OldPwdFocusListener(ChangePassWordActivity changepasswordactivity) {
        activity = changepasswordactivity;
    }

    @Override
    public final void onFocusChange(View view, boolean flag) {
        if (!flag) {
            // The value is trimmed, so surrounding spaces are never part of oldPwd.
            activity.oldPwd = activity.oldPwdInput.getEditableText().toString().trim();
            activity.oldPwdInput.setError(null, null);
            ChangePassWordActivity.access$1100(activity);
        }
    }
}
