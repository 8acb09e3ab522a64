/*
 * Cancels the dialog from any of its buttons, ignoring which one was pressed; the activity passed
 * in is not kept.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    DialogCancelListener(UserFeedBackActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
