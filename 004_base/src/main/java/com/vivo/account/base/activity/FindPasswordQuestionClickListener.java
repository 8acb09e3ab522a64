package com.vivo.account.base.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

/**
 * Advances to the next security question, up to three and no more than the account has, otherwise
 * takes the other path; the dialog always closes.
 */
final class FindPasswordQuestionClickListener
  implements View.OnClickListener
{
  private final AlertDialog dialog;
  final FindPasswordActivity activity;

  FindPasswordQuestionClickListener(FindPasswordActivity paramFindPasswordActivity, AlertDialog paramAlertDialog)
  {
    activity = paramFindPasswordActivity;
    dialog = paramAlertDialog;
  }

  public final void onClick(View paramView)
  {
    Bundle localBundle = new Bundle();
    String str = new StringBuilder("question_num=").append(activity.step)
        .append(", bbkAccountManager.getQuestionNum(questions)=")
        .append(activity.accountManager.getQuestionNum(activity.question)).toString();
    Log.d("FindPasswordActivity", str);
    // Both limits must hold: questionIndex below 3 and below the question count, so with 2
    // questions the index stops at 2.
    if ((activity.step < 3) && (activity.step < activity.accountManager.getQuestionNum(activity.question)))
    {
      FindPasswordActivity localFindPasswordActivity4 = activity;
      FindPasswordActivity localFindPasswordActivity5 = activity;
      int k = activity.step;
      int m = k + 1;
      localFindPasswordActivity5.step = m;
      // Both branches send type 3; they differ only in the index increment or the extra
      // resetQuestionStep call.
      localBundle.putInt("type", 3);
      FindPasswordActivity.showQuestionDialog(localFindPasswordActivity4, 4, localBundle);
    }
    else
    {
      FindPasswordActivity localFindPasswordActivity1 = activity;
      FindPasswordActivity.resetQuestionStep(localFindPasswordActivity1);
      FindPasswordActivity localFindPasswordActivity3 = activity;
      localBundle.putInt("type", 3);
      FindPasswordActivity.showQuestionDialog(localFindPasswordActivity3, 4, localBundle);
    }
    AlertDialog localAlertDialog = dialog;
    localAlertDialog.dismiss();
  }
}
