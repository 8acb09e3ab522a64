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

  MoreDataLoadCallback(GameInfoMoreListActivity paramGameInfoMoreListActivity)
  {
    this.activity = paramGameInfoMoreListActivity;
  }

  public final void onLoadData()
  {
    Log.i("VivoGame.GameInfoMoreActivity", "onLoadData" + this.activity.isLoading);
    if (!this.activity.isLoading)
    {
      Log.i("VivoGame.GameInfoMoreActivity", "mIsLoading" + this.activity.isLoading);
      // The loading flag is set before the page is advanced so a second callback cannot request
      // the same page twice.
      GameInfoMoreListActivity.access$100(this.activity, true);
      this.activity.page = (1 + this.activity.page);
      this.activity.onLoadDatamore(this.activity.loadMoreKey);
    }
  }
}
