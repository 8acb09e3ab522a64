/*
 * Closes a dialog when the back key is pressed and reports the key as handled; any other key
 * returns false, so the dialog's normal handling goes on.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyDismissListener implements DialogInterface.OnKeyListener {

    BackKeyDismissListener(FindPasswordActivity activity) {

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
