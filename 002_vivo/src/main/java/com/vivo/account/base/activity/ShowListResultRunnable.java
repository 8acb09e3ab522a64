package com.vivo.account.base.activity;

/**
 * Shows the list with the activity's current results and refreshes it.
 */
final class ShowListResultRunnable
  implements Runnable
{
  private GameInfoMoreListActivity activity;

  ShowListResultRunnable(GameInfoMoreListActivity paramGameInfoMoreListActivity)
  {
    this.activity = paramGameInfoMoreListActivity;
  }

  public final void run()
  {
    this.activity.reloadButton.setVisibility(8);
    this.activity.listView.setVisibility(0);
    this.activity.adapter.setData(this.activity.results);
    this.activity.adapter.notifyDataSetChanged();
  }
}
