/*
 * Dismiss listener for RegisterActivity dialogs. However a dialog is closed, it resets the
 * activity's stored dialog id to -1 through the static resetDialogId helper.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class RegisterDismissListener
  implements DialogInterface.OnDismissListener
{
  private RegisterActivity activity;

  RegisterDismissListener(RegisterActivity activity)
  {
    this.activity = activity;
  }

  public final void onDismiss(DialogInterface dialog)
  {
    RegisterActivity.resetDialogId(this.activity, -1);
  }
}
