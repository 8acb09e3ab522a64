package com.vivo.account.base.activity;

import android.view.View;

import com.vivo.account.base.Utils.CheckFormatUtil;

/**
 * On losing focus, runs CheckFormatUtil.checksize on topUpAmountInput with true and this field's
 * own prompt text. Gaining focus triggers nothing, and the check's result is not used here.
 */
final class CommitUserIdentifyAmountFocusListener implements View.OnFocusChangeListener {

    private CommitUserIdentifyActivity activity;

    CommitUserIdentifyAmountFocusListener(CommitUserIdentifyActivity commitUserIdentifyActivity) {
        this.activity = commitUserIdentifyActivity;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            CheckFormatUtil.checksize(this.activity.self, this.activity.topUpAmountInput, true, "请填写充值金额");
        }
    }
}
