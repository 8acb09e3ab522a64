package com.vivo.account.base.activity;

/**
 * Shows the list with the activity's current infoList and refreshes it.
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
    this.activity.tipText.setVisibility(8);
    this.activity.listView.setVisibility(0);
    this.activity.adapter.setData(this.activity.infoList);
    this.activity.adapter.notifyDataSetChanged();
  }
}
