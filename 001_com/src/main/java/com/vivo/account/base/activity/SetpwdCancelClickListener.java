/*
 * Cancel button on the set-password screen. It only finishes SetpwdActivity, with no result set
 * here.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class SetpwdCancelClickListener
  implements View.OnClickListener
{
  private SetpwdActivity activity;

  SetpwdCancelClickListener(SetpwdActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    this.activity.finish();
  }
}
