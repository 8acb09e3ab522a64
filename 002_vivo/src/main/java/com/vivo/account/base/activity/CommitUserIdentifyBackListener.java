package com.vivo.account.base.activity;

import android.view.View;

/**
 * Click listener that finishes CommitUserIdentifyActivity; the clicked view is ignored and no
 * result is set.
 */
final class CommitUserIdentifyBackListener implements View.OnClickListener {

    private CommitUserIdentifyActivity activity;

    CommitUserIdentifyBackListener(CommitUserIdentifyActivity commitUserIdentifyActivity) {
        this.activity = commitUserIdentifyActivity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
