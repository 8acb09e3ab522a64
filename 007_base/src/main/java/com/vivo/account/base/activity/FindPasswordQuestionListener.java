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
        Log.d("FindPasswordActivity", "question_num=" + this.activity.questionNum + ", bbkAccountManager.getQuestionNum(questions)=" + this.activity.accountManager.getQuestionNum(this.activity.questionString));
        if (this.activity.questionNum >= 3 || this.activity.questionNum >= this.activity.accountManager.getQuestionNum(this.activity.questionString)) {
            this.activity.resetQuestion();
            bundle.putInt("type", 3);
            this.activity.showMessageDialog(4, bundle);
        } else {
            this.activity.nextQuestion();
            bundle.putInt("type", 3);
            this.activity.showMessageDialog(4, bundle);
        }
        this.dialog.dismiss();
    }
}
