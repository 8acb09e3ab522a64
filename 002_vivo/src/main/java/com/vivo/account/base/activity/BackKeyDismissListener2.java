/*
 * Back-key handler for dialogs. On key code 4 it dismisses the dialog, calls the activity's
 * access$2100 with the request code given at construction, and consumes the event; other keys
 * return false.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

final class BackKeyDismissListener2 implements OnKeyListener {
    private AccountPersonalCenterActivity activity;
    private final int requestCode;

    BackKeyDismissListener2(AccountPersonalCenterActivity activity, int i) {
        this.activity = activity;
        this.requestCode = i;
    }

    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        if (i != 4) {
            return false;
        }
        dialogInterface.dismiss();
        AccountPersonalCenterActivity.access$2100(this.activity, this.requestCode);
        return true;
    }
}
