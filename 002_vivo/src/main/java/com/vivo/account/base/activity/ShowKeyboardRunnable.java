/*
 * Shows the soft keyboard for the stored edit text through the input method service, passing flag
 * 1 (SHOW_IMPLICIT); as a Runnable it does this whenever it is run or posted.
 */
package com.vivo.account.base.activity;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class ShowKeyboardRunnable implements Runnable {
    private AccountPersonalCenterActivity activity;
    private final EditText inputField;

    ShowKeyboardRunnable(AccountPersonalCenterActivity activity, EditText editText) {
        this.activity = activity;
        this.inputField = editText;
    }

    @Override
    public final void run() {
        ((InputMethodManager) this.activity.getSystemService("input_method")).showSoftInput(this.inputField, 1);
    }
}
