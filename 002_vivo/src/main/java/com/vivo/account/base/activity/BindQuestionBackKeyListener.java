/*
 * Dismisses a dialog when back is pressed and consumes that key event. Every other key is left
 * unhandled by returning false, and the constructor ignores its activity argument.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

final class BindQuestionBackKeyListener implements OnKeyListener {

    BindQuestionBackKeyListener(BindQuestionActivity bindQuestionActivity) {
    }

    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        dialogInterface.dismiss();
        return true;
    }
}
