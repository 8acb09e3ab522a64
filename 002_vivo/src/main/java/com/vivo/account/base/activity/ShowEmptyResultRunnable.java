package com.vivo.account.base.activity;

/**
 * Hides the list and shows a non-clickable message that no results were found.
 */
final class ShowEmptyResultRunnable
  implements Runnable
{
  private GameInfoMoreListActivity activity;

  ShowEmptyResultRunnable(GameInfoMoreListActivity paramGameInfoMoreListActivity)
  {
    this.activity = paramGameInfoMoreListActivity;
  }

  public final void run()
  {
    this.activity.listView.setVisibility(8);
    this.activity.reloadButton.setText("搜索不到你要的攻略");
    this.activity.reloadButton.setBackground(null);
    this.activity.reloadButton.setVisibility(0);
    // Not clickable, so tapping the empty-result text does not trigger a retry.
    this.activity.reloadButton.setClickable(false);
  }
}
