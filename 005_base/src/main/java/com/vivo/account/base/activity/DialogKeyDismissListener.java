/*
 * Dismisses a dialog and consumes the event when key code 4 arrives; every other key returns false
 * and is left to the dialog's default handling.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 
 * 当用户点击手机返回按键时，关闭对话框
 * 
 */
final class DialogKeyDismissListener implements DialogInterface.OnKeyListener {

    DialogKeyDismissListener(FindPasswordActivity argActivity) {

    }

    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (keyCode) {
        case 4:
            dialog.dismiss();
            return true;
        default:
            break;
        }
        return false;
    }
}
