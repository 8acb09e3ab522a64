package com.vivo.account.base.activity;

import android.view.View;

/**
 * On blur, both fields are re-read and the confirmation is validated against the new password.
 */
final class ConfirmPwdFocusListener implements android.view.View.OnFocusChangeListener {
    private ChangePassWordActivity activity;

    ConfirmPwdFocusListener(ChangePassWordActivity changepasswordactivity) {
        activity = changepasswordactivity;
    }

    @Override
    public final void onFocusChange(View view, boolean flag) {
        if (!flag) {
            // newPwd is re-read so the comparison uses the current text, not a value cached from
            // an earlier event.
            activity.newPwd = activity.newPwdInput.getEditableText().toString().trim();
            activity.confirmPwd = activity.confirmPwdInput.getEditableText().toString().trim();
            activity.confirmPwdState = ChangePassWordActivity.access$2100(activity, true, activity.newPwd, activity.confirmPwd);
            ChangePassWordActivity.access$1700(activity, activity.confirmPwdState, activity.confirmPwdInput);
            ChangePassWordActivity.access$1100(activity);
        }
    }
}
