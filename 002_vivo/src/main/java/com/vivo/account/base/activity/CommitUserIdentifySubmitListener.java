package com.vivo.account.base.activity;

import android.view.View;

/**
 * Click listener that calls the static CommitUserIdentifyActivity.commitIdentifyInfo with the
 * activity it was built with, not with the clicked view.
 */
final class CommitUserIdentifySubmitListener implements View.OnClickListener {

    private CommitUserIdentifyActivity activity;

    CommitUserIdentifySubmitListener(CommitUserIdentifyActivity commitUserIdentifyActivity) {
        this.activity = commitUserIdentifyActivity;
    }

    public final void onClick(View view) {
        CommitUserIdentifyActivity.commitIdentifyInfo(this.activity);
    }
}
