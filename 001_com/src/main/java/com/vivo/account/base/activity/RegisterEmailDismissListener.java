/*
 * Dismiss listener for dialogs on the email registration screen. On any dismissal it resets that
 * activity's stored dialog id to -1 through its static resetDialogId helper.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class RegisterEmailDismissListener
  implements DialogInterface.OnDismissListener
{
  private RegisterEmailActiviy activity;

  RegisterEmailDismissListener(RegisterEmailActiviy activity)
  {
    this.activity = activity;
  }

  public final void onDismiss(DialogInterface dialog)
  {
    RegisterEmailActiviy.resetDialogId(this.activity, -1);
  }
}
