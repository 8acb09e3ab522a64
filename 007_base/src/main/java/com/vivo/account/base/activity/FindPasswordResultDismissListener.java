/*
 * When its dialog is dismissed, returns RESULT_OK (-1) to the caller with the account number under
 * "account". It then clears the current-dialog record and closes the activity.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class FindPasswordResultDismissListener implements DialogInterface.OnDismissListener {
    private FindPasswordActivity activity;

    FindPasswordResultDismissListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        Intent data = new Intent();
        data.putExtra("account", this.activity.accountNum);
        this.activity.setResult(-1, data);
        this.activity.setCurrentDialog(-1);
        this.activity.finish();
    }
}
