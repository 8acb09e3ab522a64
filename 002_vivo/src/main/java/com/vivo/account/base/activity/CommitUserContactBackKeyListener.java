package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

/**
 * Closes a dialog of CommitUserContactActivity on the back key and returns true so the event goes
 * no further. For any other key it returns false and does nothing.
 */
final class CommitUserContactBackKeyListener implements OnKeyListener {

    CommitUserContactBackKeyListener(CommitUserContactActivity commitUserContactActivity) {
    }

    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        dialogInterface.dismiss();
        return true;
    }
}
