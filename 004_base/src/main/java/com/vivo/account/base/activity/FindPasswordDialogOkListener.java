/*
 * Dialog button handler that only dismisses the dialog it was clicked in, whatever button index is
 * passed. No activity state changes.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class FindPasswordDialogOkListener
  implements DialogInterface.OnClickListener
{
  final FindPasswordActivity activity;

  FindPasswordDialogOkListener(FindPasswordActivity findPasswordActivity)
  {
    activity = findPasswordActivity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
