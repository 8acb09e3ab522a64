/*
 * Dialog key listener that dismisses the dialog on the back key and returns true to consume the
 * event. Other keys return false so the dialog handles them, and the activity argument is not
 * kept.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

final class BindQuestionBackKeyDismissListener implements OnKeyListener {

    BindQuestionBackKeyDismissListener(BindQuestionActivity bindQuestionActivity) {
    }

    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        dialogInterface.dismiss();
        return true;
    }
}
