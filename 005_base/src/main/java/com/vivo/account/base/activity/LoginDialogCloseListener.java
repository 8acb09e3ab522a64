/*
 * Dialog button listener that only dismisses the dialog; the LoginActivity passed to the
 * constructor is not kept.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class LoginDialogCloseListener implements OnClickListener {
    LoginDialogCloseListener(LoginActivity loginactivity) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
