/*
 * Dialog button handler that only dismisses the dialog; neither the activity reference nor the
 * button index is used.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class RegisterDialogOkListener implements
        DialogInterface.OnClickListener {
    final RegisterActivity activity;

    RegisterDialogOkListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int whick) {
        dialog.dismiss();
    }
}
