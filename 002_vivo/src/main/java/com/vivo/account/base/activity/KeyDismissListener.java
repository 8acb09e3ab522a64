/*
 * Back-key handler for dialogs: back dismisses the dialog and consumes the event, while other keys
 * return false and pass through unchanged.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class KeyDismissListener implements DialogInterface.OnKeyListener {

    KeyDismissListener(FindPasswordActivity activity) {

    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            return true;
        } else {
            return false;
        }
    }
}
