/*
 * Maps dialog button indexes to background message codes sent through
 * FindPasswordActivity.sendBackgroundMessage.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class FindPasswordQuestionDialogListener
  implements DialogInterface.OnClickListener
{
  final FindPasswordActivity activity;

  FindPasswordQuestionDialogListener(FindPasswordActivity findPasswordActivity)
  {
    activity = findPasswordActivity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    // Button 0 sends 12 when questionEnabled is set and 9 otherwise. Button 1 sends 9, and any
    // other index sends nothing.
    switch (which)
    {
    default:
      return;
    case 0:
      if (this.activity.questionEnabled)
      {
        FindPasswordActivity.sendBackgroundMessage(activity, 12);
        return;
      }
      FindPasswordActivity.sendBackgroundMessage(activity, 9);
      return;
    case 1:
    }
    FindPasswordActivity.sendBackgroundMessage(activity, 9);
  }
}
