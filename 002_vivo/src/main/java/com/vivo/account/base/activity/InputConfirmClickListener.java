/*
 * Confirm handler for a text-input dialog. It stores the trimmed text on the activity. If the text
 * is empty, it shows dialog 4 with type 5; otherwise it goes to step 19, which the find-password
 * handler runs as verifyInput.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

final class InputConfirmClickListener implements DialogInterface.OnClickListener {

    private final EditText editText;

    private FindPasswordActivity activity;

    InputConfirmClickListener(FindPasswordActivity activity, EditText et) {

        this.activity = activity;
        this.editText = et;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Bundle b = new Bundle();
        activity.inputText = editText.getEditableText().toString().trim();
        if (TextUtils.isEmpty(activity.inputText)) {
            b.putInt("type", 5);
            activity.showDialogWithBundle(4, b);
        } else {
            activity.goToStep(19);
        }

        dialog.dismiss();
    }
}
