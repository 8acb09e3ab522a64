package com.vivo.account.base.activity;

import android.content.DialogInterface;

/**
 * Forwards dismissal to the same activity call as FindPasswordDismissListener.
 */
final class FindPasswordExitDismissListener
  implements DialogInterface.OnDismissListener
{
  final FindPasswordActivity activity;

  FindPasswordExitDismissListener(FindPasswordActivity paramFindPasswordActivity)
  {
    activity = paramFindPasswordActivity;
  }

  public final void onDismiss(DialogInterface paramDialogInterface)
  {
    FindPasswordActivity localFindPasswordActivity = activity;
    FindPasswordActivity.clearDialogId(localFindPasswordActivity, -1);
  }
}
