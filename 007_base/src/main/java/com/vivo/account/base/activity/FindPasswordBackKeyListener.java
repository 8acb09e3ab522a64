/*
 * Dialog key listener. When key code 4 (Back) arrives, it dismisses the dialog and consumes the
 * event; every other key passes through unhandled.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class FindPasswordBackKeyListener implements DialogInterface.OnKeyListener {
    FindPasswordBackKeyListener(FindPasswordActivity activity) {
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != 4) {
            return false;
        }
        dialog.dismiss();
        return true;
    }
}
