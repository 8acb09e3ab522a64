/*
 * Handles the confirm button of an answer-input dialog. It stores the trimmed text on the
 * activity. If the text is empty, it reopens dialog 3 with type 5; otherwise it posts handler
 * message 19, which the handler turns into checkAnswer.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.widget.EditText;

final class AnswerConfirmListener implements OnClickListener {
    private AccountPersonalCenterActivity activity;
    private final EditText inputField;
    private final int requestCode;

    AnswerConfirmListener(AccountPersonalCenterActivity activity, EditText editText, int requestCode) {
        this.activity = activity;
        this.inputField = editText;
        this.requestCode = requestCode;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        Bundle b = new Bundle();
        this.activity.answer = this.inputField.getEditableText().toString().trim();
        if (this.activity.answer == null || this.activity.answer.equals("")) {
            b.putInt("type", 5);
            dialogInterface.dismiss();
            // removeDialog discards the managed dialog for this request code, so the next show of
            // it is built anew.
            this.activity.removeDialog(this.requestCode);
            this.activity.showDialogSafely(3, b);
            return;
        }
        this.activity.sendHandlerMessage(19);
    }
}
