/*
 * Retry click for the strategy list. It shows the tag and category views again, hides the reload
 * button and asks the helper for all strategies using the activity's requestType.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class RetryLoadClickListener
  implements View.OnClickListener
{
  private GameInfoMoreListActivity activity;

  RetryLoadClickListener(GameInfoMoreListActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    this.activity.tagLayout.setVisibility(View.VISIBLE);
    this.activity.infoCategoryView.setVisibility(View.VISIBLE);
    this.activity.reloadButton.setVisibility(View.GONE);
    this.activity.infoMoreListHelper.requestAllStraegty(this.activity.requestType);
  }
}
