package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

final class LoginDialogKeyListener implements OnKeyListener {
    LoginDialogKeyListener(LoginActivity loginactivity) {
    }

    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Any key other than BACK returns false so the dialog handles it as usual.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        dialog.dismiss();
        return true;
    }
}
