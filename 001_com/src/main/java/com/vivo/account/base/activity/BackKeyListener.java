/*
 * Closes the dialog on the back key and consumes that event; every other key is left to the
 * default handling. The activity argument is not stored.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

final class BackKeyListener implements OnKeyListener {

    BackKeyListener(SubAccountActivity subAccountActivity) {
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            // Returning true marks the back press as handled, so the dialog's own back handling
            // does not also run.
            return true;
        }
        return false;
    }
}
