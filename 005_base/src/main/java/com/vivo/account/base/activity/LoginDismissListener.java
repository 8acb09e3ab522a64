/*
 * When a LoginActivity dialog closes, this listener calls LoginActivity.access$2500 with -1 on the
 * activity it was built with.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

final class LoginDismissListener implements OnDismissListener {
    private LoginActivity activity;

    LoginDismissListener(LoginActivity activity) {
        this.activity = activity;
    }

    public final void onDismiss(DialogInterface dialog) {
        LoginActivity.access$2500(this.activity, -1);
    }
}
