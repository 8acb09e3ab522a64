package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Returns the account to the caller with result -1 (RESULT_OK) whenever the dialog closes, however
 * it was closed.
 */
final class FindPasswordResultDismissListener
  implements DialogInterface.OnDismissListener
{
  final FindPasswordActivity activity;

  FindPasswordResultDismissListener(FindPasswordActivity paramFindPasswordActivity)
  {
    activity = paramFindPasswordActivity;
  }

  public final void onDismiss(DialogInterface paramDialogInterface)
  {
    Intent localIntent = new Intent();
    String str1 = activity.accountNum;
    localIntent.putExtra("account", str1);
    FindPasswordActivity localFindPasswordActivity1 = activity;
    localFindPasswordActivity1.setResult(-1, localIntent);
    FindPasswordActivity localFindPasswordActivity2 = activity;
    // Runs before finish so the activity's cleanup happens while it is still active.
    FindPasswordActivity.clearDialogId(localFindPasswordActivity2, -1);
    activity.finish();
  }
}
