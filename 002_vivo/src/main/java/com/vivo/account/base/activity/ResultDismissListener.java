/*
 * When its dialog closes, it returns the account to the caller with result code -1 (RESULT_OK),
 * calls setDialogState with -1 and finishes the activity.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class ResultDismissListener implements DialogInterface.OnDismissListener {

    private FindPasswordActivity activity;

    ResultDismissListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intent intent = new Intent();
        intent.putExtra("account", activity.account);
        activity.setResult(-1, intent);
        activity.setDialogState(-1);
        activity.finish();
    }
}
