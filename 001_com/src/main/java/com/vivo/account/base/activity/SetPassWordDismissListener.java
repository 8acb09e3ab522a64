/*
 * Dismiss listener for SetPassWordActivity dialogs. On any dismissal it calls the activity's
 * clearDialogId.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class SetPassWordDismissListener
  implements DialogInterface.OnDismissListener
{
  private SetPassWordActivity activity;

  SetPassWordDismissListener(SetPassWordActivity activity)
  {
    this.activity = activity;
  }

  public final void onDismiss(DialogInterface dialog)
  {
    this.activity.clearDialogId();
  }
}
