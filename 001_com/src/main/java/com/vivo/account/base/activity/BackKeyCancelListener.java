package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Cancels the dialog on the back key and consumes it. Other keys pass through.
 */
final class BackKeyCancelListener implements DialogInterface.OnKeyListener {
    BackKeyCancelListener(UserFeedBackActivity activity) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.cancel();
            return true;
        }
        return false;
    }
}
