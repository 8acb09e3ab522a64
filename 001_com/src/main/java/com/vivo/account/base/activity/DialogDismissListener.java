/*
 * Each time the dialog is dismissed, by any route, tells the activity to reset its dialog id by
 * passing -1 to resetDialogId.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    private UserFeedBackActivity activity;

    DialogDismissListener(UserFeedBackActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.resetDialogId(-1);
    }
}
