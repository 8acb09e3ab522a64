package com.vivo.account.base.activity;

import android.view.View;

/**
 * Shows the loading view again and repeats the request for the current strategy index.
 */
final class RetryLoadClickListener
  implements View.OnClickListener
{
  private GameInfoMoreListActivity activity;

  RetryLoadClickListener(GameInfoMoreListActivity paramGameInfoMoreListActivity)
  {
    this.activity = paramGameInfoMoreListActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.tagLayout.setVisibility(0);
    this.activity.infoCategoryView.setVisibility(0);
    this.activity.reloadButton.setVisibility(8);
    this.activity.infoMoreListHelper.requestAllStraegty(this.activity.requestType);
  }
}
