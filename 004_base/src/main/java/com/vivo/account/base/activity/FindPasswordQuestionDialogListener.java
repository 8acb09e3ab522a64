package com.vivo.account.base.activity;

import android.content.DialogInterface;

/**
 * Item 0 uses 12 when questions are supported, else 9; item 1 always uses 9.
 */
final class FindPasswordQuestionDialogListener
  implements DialogInterface.OnClickListener
{
  final FindPasswordActivity activity;

  FindPasswordQuestionDialogListener(FindPasswordActivity paramFindPasswordActivity)
  {
    activity = paramFindPasswordActivity;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    switch (paramInt)
    {
    default:
      return;
    case 0:
      boolean bool = this.activity.questionEnabled;
      if (bool)
      {
        FindPasswordActivity localFindPasswordActivity2 = activity;
        int k = 12;
        FindPasswordActivity.sendBackgroundMessage(localFindPasswordActivity2, k);
        return;
      }
      FindPasswordActivity localFindPasswordActivity1 = activity;
      int j = 9;
      FindPasswordActivity.sendBackgroundMessage(localFindPasswordActivity1, j);
      return;
    // The empty case falls through the switch to the call below.
    case 1:
    }
    FindPasswordActivity localFindPasswordActivity3 = activity;
    int i = 9;
    FindPasswordActivity.sendBackgroundMessage(localFindPasswordActivity3, i);
  }
}
