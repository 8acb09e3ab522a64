package com.vivo.account.base.activity;

import android.view.View;

import com.vivo.account.base.Utils.CheckFormatUtil;

/**
 * On losing focus, checks exchangeNumInput through CheckFormatUtil.checksize with true and its
 * prompt text. Nothing runs on focus gain, and the result of the check is not used.
 */
final class CommitUserIdentifyTradeNoFocusListener implements View.OnFocusChangeListener {

    private CommitUserIdentifyActivity activity;

    CommitUserIdentifyTradeNoFocusListener(CommitUserIdentifyActivity commitUserIdentifyActivity) {
        this.activity = commitUserIdentifyActivity;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            CheckFormatUtil.checksize(this.activity.self, this.activity.exchangeNumInput, true, "请填写交易号");
        }
    }
}
