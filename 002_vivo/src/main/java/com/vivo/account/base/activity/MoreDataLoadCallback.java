package com.vivo.account.base.activity;

import android.util.Log;

import com.vivo.account.base.Utils.FooterListView;

/**
 * Requests the next page when the footer reaches the end, unless a load is already running.
 */
final class MoreDataLoadCallback
  implements FooterListView.LoadCallBack
{
  private GameInfoMoreListActivity activity;

  MoreDataLoadCallback(GameInfoMoreListActivity activity)
  {
    this.activity = activity;
  }

  public final void onLoadData()
  {
    Log.i("VivoGame.GameInfoMoreActivity", "onLoadData" + this.activity.appendPending);
    if (!this.activity.appendPending)
    {
      Log.i("VivoGame.GameInfoMoreActivity", "mIsLoading" + this.activity.appendPending);
      // The loading flag is set before the next page is asked for (onLoadDatamore advances the
      // page) so a second callback cannot request the same page twice.
      this.activity.appendPending = true;
      this.activity.onLoadDatamore(this.activity.pageIndex);
    }
  }
}
