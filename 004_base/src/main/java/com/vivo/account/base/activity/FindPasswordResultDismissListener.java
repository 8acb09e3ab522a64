/*
 * When its dialog is dismissed, returns the activity's accountNum as the "account" extra with
 * RESULT_OK, clears the dialog id with -1 and finishes. The result is set before finish() so that
 * the caller receives it.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class FindPasswordResultDismissListener
  implements DialogInterface.OnDismissListener
{
  final FindPasswordActivity activity;

  FindPasswordResultDismissListener(FindPasswordActivity findPasswordActivity)
  {
    activity = findPasswordActivity;
  }

  public final void onDismiss(DialogInterface dialog)
  {
    Intent data = new Intent();
    data.putExtra("account", activity.accountNum);
    activity.setResult(Activity.RESULT_OK, data);
    FindPasswordActivity.clearDialogId(activity, -1);
    activity.finish();
  }
}
