/*
 * Handles the button that moves to another security question. The step is reset once it has
 * reached 3 or the number of questions that accountManager.getQuestionNum counts in question;
 * otherwise the step advances. Either way, dialog 4 is reopened with type 3 and the current dialog
 * is dismissed.
 */
package com.vivo.account.base.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

final class FindPasswordQuestionListener implements OnClickListener {
    private FindPasswordActivity activity;
    private final AlertDialog dialog;

    FindPasswordQuestionListener(FindPasswordActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        Bundle bundle = new Bundle();
        Log.d("FindPasswordActivity", "question_num=" + this.activity.step + ", bbkAccountManager.getQuestionNum(questions)=" + this.activity.accountManager.getQuestionNum(this.activity.question));
        // Example: with 2 questions, a step of 2 already equals the count, so the step resets
        // instead of moving past the last question.
        if (this.activity.step >= 3 || this.activity.step >= this.activity.accountManager.getQuestionNum(this.activity.question)) {
            FindPasswordActivity.resetQuestionStep(this.activity);
            bundle.putInt("type", 3);
            FindPasswordActivity.showQuestionDialog(this.activity, 4, bundle);
        } else {
            FindPasswordActivity.nextQuestionStep(this.activity);
            bundle.putInt("type", 3);
            FindPasswordActivity.showQuestionDialog(this.activity, 4, bundle);
        }
        this.dialog.dismiss();
    }
}
