package com.vivo.account.base.activity;

import android.view.View;

/**
 * Closes the screen without setting a result.
 */
final class SetpwdCancelClickListener
  implements View.OnClickListener
{
  private SetpwdActivity activity;

  SetpwdCancelClickListener(SetpwdActivity paramSetpwdActivity)
  {
    this.activity = paramSetpwdActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
