package com.vivo.account.base.activity;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dialog button listener that ends CommitUserContactActivity with RESULT_OK, whichever button
 * index is passed.
 */
final class CommitUserContactConfirmListener implements DialogInterface.OnClickListener {

    private CommitUserContactActivity activity;

    CommitUserContactConfirmListener(CommitUserContactActivity commitUserContactActivity) {
        this.activity = commitUserContactActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int index) {
        // The result is set before finish so it is already in place when the activity closes.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
