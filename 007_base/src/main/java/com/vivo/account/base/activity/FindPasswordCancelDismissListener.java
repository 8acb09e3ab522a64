/*
 * When the dialog is dismissed, passes -1 to FindPasswordActivity.clearDialogId for this activity,
 * the same call that FindPasswordSecondDismissListener makes.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class FindPasswordCancelDismissListener implements DialogInterface.OnDismissListener {
    private FindPasswordActivity activity;

    FindPasswordCancelDismissListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        FindPasswordActivity.clearDialogId(this.activity, -1);
    }
}
