/*
 * Next button on the set-password screen. It hands the work to SetpwdActivity.commitPassword.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class SetpwdNextClickListener
  implements View.OnClickListener
{
  private SetpwdActivity activity;

  SetpwdNextClickListener(SetpwdActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    this.activity.commitPassword();
  }
}
