/*
 * Dialog button listener that dismisses the dialog and then removes the activity's managed dialog
 * for the stored request code, so the next show of that id builds a fresh dialog.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class DialogDismissClickListener implements OnClickListener {
    private AccountPersonalCenterActivity activity;
    private final int requestCode;

    DialogDismissClickListener(AccountPersonalCenterActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.activity.removeDialog(this.requestCode);
    }
}
