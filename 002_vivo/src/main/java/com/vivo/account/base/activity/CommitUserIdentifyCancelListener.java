package com.vivo.account.base.activity;

import android.view.View;

/**
 * Same action as the back listener: any click finishes CommitUserIdentifyActivity without setting
 * a result or reading the view.
 */
final class CommitUserIdentifyCancelListener implements View.OnClickListener {

    private CommitUserIdentifyActivity activity;

    CommitUserIdentifyCancelListener(CommitUserIdentifyActivity commitUserIdentifyActivity) {
        this.activity = commitUserIdentifyActivity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
