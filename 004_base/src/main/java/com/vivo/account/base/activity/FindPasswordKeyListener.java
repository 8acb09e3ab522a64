package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class FindPasswordKeyListener
  implements DialogInterface.OnKeyListener
{
  final FindPasswordActivity activity;

  FindPasswordKeyListener(FindPasswordActivity paramFindPasswordActivity)
  {
    activity = paramFindPasswordActivity;
  }

  public final boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent)
  {
    // 4 is KeyEvent.KEYCODE_BACK; true consumes it, other keys are left to the dialog.
    if (paramInt == 4)
    {
      paramDialogInterface.dismiss();
      return true;
    }
    return false;
  }
}
