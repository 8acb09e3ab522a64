package com.vivo.account.base.activity;

import android.view.View;

/**
 * Closes the list activity when the close view is clicked.
 */
final class ClosePageClickListener
  implements View.OnClickListener
{
  private GameInfoMoreListActivity activity;

  ClosePageClickListener(GameInfoMoreListActivity paramGameInfoMoreListActivity)
  {
    this.activity = paramGameInfoMoreListActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
