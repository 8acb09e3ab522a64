package com.vivo.account.base.activity;

import android.view.View;

import com.vivo.account.base.Utils.CheckFormatUtil;

/**
 * When the email field loses focus, checks it with CheckFormatUtil.checkEmail, passing true.
 * Gaining focus does nothing, and the check's boolean result is dropped here, unlike in the text
 * watchers.
 */
final class CommitUserContactEmailFocusListener implements View.OnFocusChangeListener {

    private CommitUserContactActivity activity;

    CommitUserContactEmailFocusListener(CommitUserContactActivity commitUserContactActivity) {
        this.activity = commitUserContactActivity;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            CheckFormatUtil.checkEmail(this.activity.context, this.activity.emailInput, true);
        }
    }
}
