package com.vivo.account.base.activity;

import android.view.View;

/**
 * Click listener that finishes CommitUserContactActivity without setting a result, unlike the
 * confirm listener, which sets RESULT_OK first.
 */
final class CommitUserContactCloseListener implements View.OnClickListener {

    private CommitUserContactActivity activity;

    CommitUserContactCloseListener(CommitUserContactActivity commitUserContactActivity) {
        this.activity = commitUserContactActivity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
