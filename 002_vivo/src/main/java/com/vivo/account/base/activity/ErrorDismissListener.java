/*
 * Whenever its dialog is dismissed, this listener calls the activity's clearDialogId with -1, the
 * same as the other dismiss listeners that pass -1.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class ErrorDismissListener implements DialogInterface.OnDismissListener {

    private FindPasswordActivity activity;

    ErrorDismissListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        FindPasswordActivity.clearDialogId(activity, -1);
    }
}
