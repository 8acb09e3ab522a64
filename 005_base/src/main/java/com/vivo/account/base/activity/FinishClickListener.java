/*
 * Click listener that finishes the RegisterwayActivity it was given, closing that screen when the
 * bound view is tapped.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class FinishClickListener
  implements View.OnClickListener
{
  private RegisterwayActivity activity;

  FinishClickListener(RegisterwayActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
