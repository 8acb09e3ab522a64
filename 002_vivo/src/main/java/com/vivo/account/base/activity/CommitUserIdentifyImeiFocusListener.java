package com.vivo.account.base.activity;

import android.view.View;

import com.vivo.account.base.Utils.CheckFormatUtil;

/**
 * When imeiInput loses focus, it is checked with checkIMEI rather than checksize, passing true and
 * its prompt text. Focus gain is ignored, as is the check's result.
 */
final class CommitUserIdentifyImeiFocusListener implements View.OnFocusChangeListener {

    private CommitUserIdentifyActivity activity;

    CommitUserIdentifyImeiFocusListener(CommitUserIdentifyActivity commitUserIdentifyActivity) {
        this.activity = commitUserIdentifyActivity;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            CheckFormatUtil.checkIMEI(this.activity.self, this.activity.imeiInput, true, "请填写IMEI码");
        }
    }
}
