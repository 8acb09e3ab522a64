/*
 * When the dialog it is attached to is dismissed, hands the owning FindPasswordActivity to
 * FindPasswordActivity.access$2000. The dialog argument itself is not read.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class FindPasswordDismissListener
  implements DialogInterface.OnDismissListener
{
  final FindPasswordActivity activity;

  FindPasswordDismissListener(FindPasswordActivity paramFindPasswordActivity)
  {
    activity = paramFindPasswordActivity;
  }

  public final void onDismiss(DialogInterface paramDialogInterface)
  {
    FindPasswordActivity localFindPasswordActivity = activity;
    FindPasswordActivity.access$2000(localFindPasswordActivity);
  }
}
