package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

final class LoginDialogKeyListener implements OnKeyListener {
    LoginDialogKeyListener(LoginActivity loginactivity) {
    }

    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK; any other key returns false so the dialog handles it as
        // usual.
        if (keyCode != 4) {
            return false;
        }
        dialog.dismiss();
        return true;
    }
}
