/*
 * Dismisses the dialog when the back key (key code 4) arrives and reports the event handled; every
 * other key is passed on unhandled.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

final class BackKeyCancelListener implements OnKeyListener {
    BackKeyCancelListener(AccountPersonalCenterActivity activity) {
    }

    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        if (i != 4) {
            return false;
        }
        dialogInterface.dismiss();
        return true;
    }
}
