/*
 * Dialog button listener that only dismisses the dialog; the activity argument is ignored.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class FindPasswordDialogCloseListener implements DialogInterface.OnClickListener {
    FindPasswordDialogCloseListener(FindPasswordActivity activity) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
