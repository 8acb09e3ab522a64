package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class FindPasswordKeyListener
  implements DialogInterface.OnKeyListener
{
  final FindPasswordActivity activity;

  FindPasswordKeyListener(FindPasswordActivity findPasswordActivity)
  {
    activity = findPasswordActivity;
  }

  public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
  {
    // True consumes the back key; other keys are left to the dialog.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      dialog.dismiss();
      return true;
    }
    return false;
  }
}
