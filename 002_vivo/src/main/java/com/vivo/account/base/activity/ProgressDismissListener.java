/*
 * Dismiss listener that calls the activity's clearDialogId with -1 whenever its dialog closes, by
 * any route.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class ProgressDismissListener implements DialogInterface.OnDismissListener {

    private FindPasswordActivity activity;

    ProgressDismissListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        FindPasswordActivity.clearDialogId(activity, -1);
    }
}
