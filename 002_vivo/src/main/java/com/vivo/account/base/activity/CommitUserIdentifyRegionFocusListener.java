package com.vivo.account.base.activity;

import android.view.View;

import com.vivo.account.base.Utils.CheckFormatUtil;

/**
 * Runs CheckFormatUtil.checksize on theHallInput with true and its prompt text whenever that field
 * loses focus. Gaining focus does nothing, and the check's result is discarded.
 */
final class CommitUserIdentifyRegionFocusListener implements View.OnFocusChangeListener {

    private CommitUserIdentifyActivity activity;

    CommitUserIdentifyRegionFocusListener(CommitUserIdentifyActivity commitUserIdentifyActivity) {
        this.activity = commitUserIdentifyActivity;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            CheckFormatUtil.checksize(this.activity.self, this.activity.theHallInput, true, "请填写所在大厅");
        }
    }
}
