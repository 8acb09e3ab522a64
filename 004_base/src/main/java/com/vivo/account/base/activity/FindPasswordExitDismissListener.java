/*
 * When its dialog is dismissed, calls FindPasswordActivity.clearDialogId with -1 for the owning
 * activity. Unlike FindPasswordResultDismissListener, it neither sets a result nor finishes.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class FindPasswordExitDismissListener
  implements DialogInterface.OnDismissListener
{
  final FindPasswordActivity activity;

  FindPasswordExitDismissListener(FindPasswordActivity findPasswordActivity)
  {
    activity = findPasswordActivity;
  }

  public final void onDismiss(DialogInterface dialog)
  {
    FindPasswordActivity.clearDialogId(activity, -1);
  }
}
