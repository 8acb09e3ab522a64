/*
 * Dismiss handler that clears the activity's record of the shown dialog through resetDialogId,
 * however the dialog was closed.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class RegisterDismissListener implements
        DialogInterface.OnDismissListener {
    final RegisterActivity activity;

    RegisterDismissListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public final void onDismiss(DialogInterface dialog) {
        activity.resetDialogId();
    }
}
