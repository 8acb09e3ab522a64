/*
 * Confirm button of a password dialog: it copies the trimmed input into the activity's password
 * field, then posts handler message 1, whose handler verifies that field.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.widget.EditText;

final class PasswordSaveListener implements OnClickListener {
    private AccountPersonalCenterActivity activity;
    private final EditText inputField;

    PasswordSaveListener(AccountPersonalCenterActivity activity, EditText editText) {
        this.activity = activity;
        this.inputField = editText;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        // This must run before the message is posted, because the handler reads the password from
        // the activity.
        this.activity.password = this.inputField.getEditableText().toString().trim();
        this.activity.sendHandlerMessage(1);
        dialogInterface.dismiss();
    }
}
