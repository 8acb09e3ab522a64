/*
 * Click handler for a security-answer dialog. It checks the trimmed answer through the activity's
 * accountManager against the current step and question. On a match it opens SetPassWordActivity
 * with type 1 and the account's uuid. An empty answer reopens dialog 4 with type 5 and a wrong one
 * with type 6. The dialog holding the EditText is dismissed in every case.
 */
package com.vivo.account.base.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

final class SecurityAnswerClickListener implements View.OnClickListener {
    private final EditText editText;
    private final AlertDialog dialog;

    final FindPasswordActivity activity;

    SecurityAnswerClickListener(FindPasswordActivity activity, EditText editText, AlertDialog dialog) {
        super();
        this.activity = activity;
        this.editText = editText;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        String answer;
        Bundle data;

        data = new Bundle();
        answer = editText.getEditableText().toString().trim();
        // Input that is empty after trimming, such as only spaces, skips verification and gives
        // type 5.
        if ((answer != null) && (!answer.equals(""))) {
            if (activity.accountManager.verifyAnswer(answer, activity.step, activity.question)) {
                Intent intent = new Intent(activity.context,SetPassWordActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("uuid", activity.uuid);
                activity.startActivityForResult(intent, 1);
            } else {
                data.putInt("type", 6);
                FindPasswordActivity.showQuestionDialog(activity, 4, data);
            }

        } else {
            data.putInt("type", 5);
            FindPasswordActivity.showQuestionDialog(activity, 4, data);
        }
        dialog.dismiss();
    }
}
