package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Validates the confirmation only once it can be judged.
 */
final class ConfirmPwdTextWatcher implements TextWatcher {
    private ChangePassWordActivity activity;

    ConfirmPwdTextWatcher(ChangePassWordActivity changepasswordactivity) {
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
        activity.confirmPwd = activity.confirmPwdInput.getEditableText().toString().trim();
        // The check runs only when newPwdState is 7 and the confirmation is at least as long as
        // the new password. This keeps a partly typed confirmation from being flagged. When
        // skipped, access$1100 is not called either.
        if (activity.newPwdState == 7 && activity.newPwd.length() <= activity.confirmPwd.length()) {
            activity.confirmPwdState = ChangePassWordActivity.access$2100(activity, true, activity.newPwd, activity.confirmPwd);
            ChangePassWordActivity.access$1700(activity, activity.confirmPwdState, activity.confirmPwdInput);
            ChangePassWordActivity.access$1100(activity);
        }
    }
}
