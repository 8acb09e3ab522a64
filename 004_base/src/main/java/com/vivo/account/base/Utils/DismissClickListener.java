/*
 * Button handler that closes the dialog it is attached to, whichever button was pressed.
 */
package com.vivo.account.base.Utils;

import android.content.DialogInterface;

/**
 * Click Listener for "Dismissing" a dialog.
 */
final class DismissClickListener implements DialogInterface.OnClickListener {

    private final DialogUtil mOwner;

    DismissClickListener(DialogUtil dialogUtil) {
        this.mOwner=dialogUtil;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
