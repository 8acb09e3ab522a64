package com.vivo.account.base.activity;

import android.view.View;

/**
 * Click listener that forwards every press of its view to the activity's commitIfReady; the view
 * itself is not read.
 */
final class CommitUserContactSubmitListener implements View.OnClickListener {

    private CommitUserContactActivity activity;

    CommitUserContactSubmitListener(CommitUserContactActivity commitUserContactActivity) {
        this.activity = commitUserContactActivity;
    }

    public final void onClick(View view) {
        this.activity.commitIfReady();
    }
}
