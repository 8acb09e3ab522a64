/*
 * Dismiss listener that only asks RegisterActivity to clear its dialog state through
 * dismissDialogSafely with -1.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class RegisterRetryListener implements DialogInterface.OnDismissListener {
    private RegisterActivity activity = null;

    RegisterRetryListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.dismissDialogSafely(-1);
    }
}
