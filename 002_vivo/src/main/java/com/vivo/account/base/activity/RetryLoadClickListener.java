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
    this.activity.loadingView.setVisibility(0);
    this.activity.contentView.setVisibility(0);
    this.activity.tipText.setVisibility(8);
    this.activity.infoHelper.requestAllStraegty(this.activity.strategyIndex);
  }
}
