/*
 * When the dialog is dismissed, passes -1 to FindPasswordActivity.clearDialogId for this activity,
 * the same as FindPasswordCancelDismissListener.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class FindPasswordSecondDismissListener implements DialogInterface.OnDismissListener {
    private FindPasswordActivity activity;

    FindPasswordSecondDismissListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        FindPasswordActivity.clearDialogId(this.activity, -1);
    }
}
