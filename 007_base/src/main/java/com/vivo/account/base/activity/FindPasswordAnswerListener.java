/*
 * Handles the confirm button of the security-question dialog. A blank answer reopens dialog 4 with
 * type 5, and a wrong answer reopens it with type 6. An answer that accountManager.verifyAnswer
 * accepts for the current step and question starts SetPassWordActivity with type 1 and the uuid,
 * under request code 1. The dialog that holds the answer field is dismissed in every case.
 */
package com.vivo.account.base.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

final class FindPasswordAnswerListener implements OnClickListener {
    private FindPasswordActivity activity;
    private final AlertDialog dialog;
    private final EditText editText;

    FindPasswordAnswerListener(FindPasswordActivity activity, EditText editText, AlertDialog dialog) {
        this.activity = activity;
        this.editText = editText;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        Bundle bundle = new Bundle();
        String answer = this.editText.getEditableText().toString().trim();
        // trim() never returns null, so only the empty test matters here; an answer of nothing but
        // spaces counts as blank.
        if (answer == null || answer.equals("")) {
            bundle.putInt("type", 5);
            FindPasswordActivity.showQuestionDialog(this.activity, 4, bundle);
        } else if (this.activity.accountManager.verifyAnswer(answer, this.activity.step, this.activity.question)) {
            Intent reset = new Intent(this.activity.context, SetPassWordActivity.class);
            reset.putExtra("type", 1);
            reset.putExtra("uuid", this.activity.uuid);
            this.activity.startActivityForResult(reset, 1);
        } else {
            bundle.putInt("type", 6);
            FindPasswordActivity.showQuestionDialog(this.activity, 4, bundle);
        }
        this.dialog.dismiss();
    }
}
