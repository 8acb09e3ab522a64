package com.vivo.account.base.activity;

import android.view.View;

/**
 * On blur, the new password is checked and the result is shown on the field. This path passes true
 * where the text watcher passes false.
 */
final class NewPwdFocusListener implements android.view.View.OnFocusChangeListener {
    private ChangePassWordActivity activity;

    NewPwdFocusListener(ChangePassWordActivity changepasswordactivity) {
        activity = changepasswordactivity;
    }

    @Override
    public final void onFocusChange(View view, boolean flag) {
        if (!flag) {
            activity.newPwd = activity.newPwdInput.getEditableText().toString().trim();
            // The state stored here is read by ConfirmPwdTextWatcher, which compares it with 7.
            activity.newPwdState = ChangePassWordActivity.access$1400(activity, true, activity.newPwd);
            ChangePassWordActivity.access$1700(activity, activity.newPwdState, activity.newPwdInput);
            ChangePassWordActivity.access$1100(activity);
        }
    }
}
