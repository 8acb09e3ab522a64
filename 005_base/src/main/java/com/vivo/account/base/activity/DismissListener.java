package com.vivo.account.base.activity;

import android.content.DialogInterface;

/**
 * Dismissing the dialog has no effect.
 */
final class DismissListener
  implements DialogInterface.OnDismissListener
{
  DismissListener(RegisterwayActivity registerwayActivity)
  {
  }

  public final void onDismiss(DialogInterface dialogInterface)
  {
  }
}
