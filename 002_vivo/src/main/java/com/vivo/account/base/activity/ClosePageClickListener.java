package com.vivo.account.base.activity;

import android.app.Activity;
import android.view.View;

/**
 * Closes the page (the strategy list or the assist web page) when the close view is clicked.
 */
final class ClosePageClickListener
  implements View.OnClickListener
{
  private Activity activity;

  ClosePageClickListener(Activity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    this.activity.finish();
  }
}
