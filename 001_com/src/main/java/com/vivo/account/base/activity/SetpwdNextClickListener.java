package com.vivo.account.base.activity;

import android.view.View;

/**
 * Passes the tap to the activity's static submit routine.
 */
final class SetpwdNextClickListener
  implements View.OnClickListener
{
  private SetpwdActivity activity;

  SetpwdNextClickListener(SetpwdActivity paramSetpwdActivity)
  {
    this.activity = paramSetpwdActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.commitPassword();
  }
}
