/*
 * Dismisses the helper's loading dialog when run, and does nothing if no dialog is set.
 */
package com.vivo.account.base.activity;

final class DismissDialogRunnable
  implements Runnable
{
  private InfoMoreListHelper helper;

  DismissDialogRunnable(InfoMoreListHelper helper)
  {
    this.helper = helper;
  }

  public final void run()
  {
    if (this.helper.loadingDialog != null)
      this.helper.loadingDialog.dismiss();
  }
}
