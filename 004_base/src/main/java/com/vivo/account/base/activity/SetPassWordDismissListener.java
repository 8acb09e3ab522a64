/*
 * When its dialog is dismissed, passes the owning SetPassWordActivity to
 * SetPassWordActivity.access$2200. The dialog argument is not read.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class SetPassWordDismissListener
  implements DialogInterface.OnDismissListener
{
  final SetPassWordActivity activity;

  SetPassWordDismissListener(SetPassWordActivity setPassWordActivity)
  {
    activity = setPassWordActivity;
  }

  public final void onDismiss(DialogInterface paramDialogInterface)
  {
    SetPassWordActivity localSetPassWordActivity = activity;
    SetPassWordActivity.access$2200(localSetPassWordActivity);
  }
}
