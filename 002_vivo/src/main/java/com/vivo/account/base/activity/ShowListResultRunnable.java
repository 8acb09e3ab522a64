package com.vivo.account.base.activity;

import android.view.View;

/**
 * Shows the list with the activity's current results and refreshes it.
 */
final class ShowListResultRunnable
  implements Runnable
{
  private GameInfoMoreListActivity activity;

  ShowListResultRunnable(GameInfoMoreListActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    this.activity.reloadButton.setVisibility(View.GONE);
    this.activity.listView.setVisibility(View.VISIBLE);
    this.activity.adapter.setData(this.activity.results);
    this.activity.adapter.notifyDataSetChanged();
  }
}
