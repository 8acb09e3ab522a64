/*
 * Moves through the security questions each time its dialog button is pressed, then shows dialog 4
 * with type 3 again for the current question.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

final class QuestionCountDialogListener implements DialogInterface.OnClickListener {

    private FindPasswordActivity activity;

    QuestionCountDialogListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Bundle b = new Bundle();
        Log.d("FindPasswordActivity", "question_num="+activity.step+", bbkAccountManager.getQuestionNum(questions)="+activity.accountManager.getQuestionNum(activity.question));
        // The step advances only while it is below both 3 and the number of questions. For
        // example, with 2 questions, step 1 moves on, but step 2 takes the resetQuestionStep
        // branch.
        if (activity.step < 3
                && activity.step < activity.accountManager
                        .getQuestionNum(activity.question)) {
            FindPasswordActivity.nextQuestionStep(activity);
            b.putInt("type", 3);
            FindPasswordActivity.showQuestionDialog(activity, 4, b);
        } else {
            FindPasswordActivity.resetQuestionStep(activity);
            b.putInt("type", 3);
            FindPasswordActivity.showQuestionDialog(activity, 4, b);
        }
        dialog.dismiss();
    }
}
