/*
 * Lets a dialog be closed with the back key: pressing back dismisses it and consumes the event,
 * while every other key is left to the dialog's default handling.
 */
package com.vivo.account.base.Utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * BackKeyListener class is for dismissing the connecting dialog when backKey is pressed
 */
final class BackKeyListener implements DialogInterface.OnKeyListener {

    private final DialogUtil mOwner;

    BackKeyListener(DialogUtil dialogUtil) {
        mOwner=dialogUtil;
    }
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
