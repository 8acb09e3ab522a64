/*
 * On click, moves on to the next security question. The activity's step advances while it is below
 * both 3 and the count from accountManager.getQuestionNum; otherwise resetQuestionStep is called.
 * Either way a question dialog with id 4 and type 3 is shown, and then the current dialog is
 * dismissed.
 */
package com.vivo.account.base.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

final class FindPasswordQuestionClickListener
  implements View.OnClickListener
{
  private final AlertDialog dialog;
  final FindPasswordActivity activity;

  FindPasswordQuestionClickListener(FindPasswordActivity findPasswordActivity, AlertDialog alertDialog)
  {
    activity = findPasswordActivity;
    dialog = alertDialog;
  }

  public final void onClick(View view)
  {
    Bundle args = new Bundle();
    Log.d("FindPasswordActivity", new StringBuilder("question_num=").append(activity.step)
        .append(", bbkAccountManager.getQuestionNum(questions)=")
        .append(activity.accountManager.getQuestionNum(activity.question)).toString());
    // For example, with 2 questions and step 1 the step becomes 2, and at step 2 it resets. With 5
    // questions the cap of 3 triggers the reset at step 3.
    if ((activity.step < 3) && (activity.step < activity.accountManager.getQuestionNum(activity.question)))
    {
      activity.step = activity.step + 1;
      // Both branches send type 3; they differ only in the index increment or the extra
      // resetQuestionStep call.
      args.putInt("type", 3);
      FindPasswordActivity.showQuestionDialog(activity, 4, args);
    }
    else
    {
      FindPasswordActivity.resetQuestionStep(activity);
      args.putInt("type", 3);
      FindPasswordActivity.showQuestionDialog(activity, 4, args);
    }
    dialog.dismiss();
  }
}
