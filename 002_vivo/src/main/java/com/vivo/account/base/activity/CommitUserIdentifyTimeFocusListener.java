package com.vivo.account.base.activity;

import android.view.View;

import com.vivo.account.base.Utils.CheckFormatUtil;

/**
 * When topUpDateInput loses focus, checks it with CheckFormatUtil.checksize, passing true and its
 * prompt text. Focus gain is ignored, and the boolean result is not kept.
 */
final class CommitUserIdentifyTimeFocusListener implements View.OnFocusChangeListener {

    private CommitUserIdentifyActivity activity;

    CommitUserIdentifyTimeFocusListener(CommitUserIdentifyActivity commitUserIdentifyActivity) {
        this.activity = commitUserIdentifyActivity;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            CheckFormatUtil.checksize(this.activity.self, this.activity.topUpDateInput, true, "请填写充值时间");
        }
    }
}
