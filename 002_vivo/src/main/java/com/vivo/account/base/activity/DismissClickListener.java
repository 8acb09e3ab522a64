/*
 * Dialog button handler that only dismisses the dialog; it keeps no reference to the activity
 * passed in.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    DismissClickListener(FindPasswordActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
