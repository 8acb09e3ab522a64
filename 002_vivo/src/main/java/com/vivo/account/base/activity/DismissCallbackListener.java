/*
 * Dismiss listener that calls the activity's clearDialogId with -1 whenever its dialog goes away,
 * whether by button, back key or code.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class DismissCallbackListener implements DialogInterface.OnDismissListener {

    private FindPasswordActivity activity;

    DismissCallbackListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        FindPasswordActivity.clearDialogId(activity, -1);
    }
}
