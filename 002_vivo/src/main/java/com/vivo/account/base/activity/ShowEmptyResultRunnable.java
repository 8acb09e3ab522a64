/*
 * Replaces the list with a message saying no strategies were found. The message is shown on the
 * reload button, with its background removed and clicks turned off.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class ShowEmptyResultRunnable
  implements Runnable
{
  private GameInfoMoreListActivity activity;

  ShowEmptyResultRunnable(GameInfoMoreListActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    this.activity.listView.setVisibility(View.GONE);
    this.activity.reloadButton.setText("搜索不到你要的攻略");
    this.activity.reloadButton.setBackground(null);
    this.activity.reloadButton.setVisibility(View.VISIBLE);
    this.activity.reloadButton.setClickable(false);
  }
}
