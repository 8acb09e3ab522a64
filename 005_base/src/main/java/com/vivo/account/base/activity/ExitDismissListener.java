package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

/**
 * When the dialog closes, it only calls resetCurrentDialogId with -1. It sets no result and does not finish
 * the activity.
 */
final class ExitDismissListener implements OnDismissListener {
    private RegisterActivity1 activity;

    ExitDismissListener(RegisterActivity1 activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        this.activity.resetCurrentDialogId(-1);
    }
}
