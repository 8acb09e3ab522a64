/*
 * Next button of the security question dialog. It advances the activity's questionNum and reopens
 * dialog 3 with type 3. The count wraps back to 1 once it reaches 3 or the number of stored
 * questions, whichever is smaller.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.util.Log;

final class QuestionNextListener implements OnClickListener {
    private AccountPersonalCenterActivity activity;
    private final int requestCode;

    QuestionNextListener(AccountPersonalCenterActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        Bundle b = new Bundle();
        Log.d("AccountPersonalCenterActivity", "question_num=" + this.activity.questionNum + ", bbkAccountManager.getQuestionNum()=" + this.activity.accountManager.getQuestionNum(this.activity.accountManager.getQuesTion()));
        // Example: with two stored questions, counter 1 becomes 2, and the next press resets it to
        // 1; with five, the counter stops at 3 before resetting.
        if (this.activity.questionNum >= 3 || this.activity.questionNum >= this.activity.accountManager.getQuestionNum(this.activity.accountManager.getQuesTion())) {
            this.activity.questionNum = 1;
            b.putInt("type", 3);
            dialogInterface.dismiss();
            this.activity.removeDialog(this.requestCode);
            this.activity.showDialogSafely(3, b);
            return;
        }
        this.activity.questionNum++;
        b.putInt("type", 3);
        dialogInterface.dismiss();
        this.activity.removeDialog(this.requestCode);
        this.activity.showDialogSafely(3, b);
    }
}
