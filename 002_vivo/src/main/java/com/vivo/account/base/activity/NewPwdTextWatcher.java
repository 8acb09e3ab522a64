package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the new password on every edit, and re-checks the confirmation too when one is
 * present.
 */
final class NewPwdTextWatcher implements TextWatcher {
    private ChangePassWordActivity activity;

    NewPwdTextWatcher(ChangePassWordActivity changepasswordactivity) {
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
        activity.newPwd = activity.newPwdInput.getEditableText().toString().trim();
        activity.newPwdState = ChangePassWordActivity.access$1400(activity, false, activity.newPwd);
        ChangePassWordActivity.access$1700(activity, activity.newPwdState, activity.newPwdInput);
        // The confirmation is checked only when it is non-empty. That way, typing a new password
        // does not flag a confirmation that has not yet been entered.
        activity.confirmPwd = activity.confirmPwdInput.getEditableText().toString().trim();
        if (activity.confirmPwd != null && !activity.confirmPwd.equals("")) {
            // Changing the new password can turn a matching confirmation into a mismatch, so the
            // confirmation is validated again here.
            activity.confirmPwdState = ChangePassWordActivity.access$2100(activity, true, activity.newPwd, activity.confirmPwd);
            ChangePassWordActivity.access$1700(activity, activity.confirmPwdState, activity.confirmPwdInput);
        }
        ChangePassWordActivity.access$1100(activity);
    }
}
