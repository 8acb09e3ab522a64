package com.vivo.account.base.activity;

import android.content.DialogInterface;

/**
 * Confirming reports success to the caller before closing.
 */
final class CommitUserContactConfirmListener implements DialogInterface.OnClickListener {

    private CommitUserContactActivity activity;

    CommitUserContactConfirmListener(CommitUserContactActivity commitUserContactActivity) {
        this.activity = commitUserContactActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int index) {
        // -1 is Activity.RESULT_OK, which the launching activity receives.
        this.activity.setResult(-1);
        this.activity.finish();
    }
}
