/*
 * Dialog button handler that dismisses its own dialog first and then calls the find-password
 * activity's dismissProgressDialog with 0.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class DismissProgressClickListener implements DialogInterface.OnClickListener {

    private FindPasswordActivity activity;

    DismissProgressClickListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        FindPasswordActivity.dismissProgressDialog(activity, 0);
    }
}
