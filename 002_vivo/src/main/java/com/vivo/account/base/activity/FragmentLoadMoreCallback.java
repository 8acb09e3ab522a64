/*
 * Load-more callback for the fragment's footer list. Unless a load is already pending, it marks
 * one, advances the page and requests that page of strategies for the fragment's tag.
 */
package com.vivo.account.base.activity;

import android.util.Log;

import com.vivo.account.base.Utils.FooterListView;

final class FragmentLoadMoreCallback
  implements FooterListView.LoadCallBack
{
  private InfoMoreListFragment fragment;

  FragmentLoadMoreCallback(InfoMoreListFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onLoadData()
  {
    Log.i("InfoMoreListFragment", "onLoadData" + this.fragment.pendingRefresh);
    if (!this.fragment.pendingRefresh)
    {
      Log.i("InfoMoreListFragment", "mIsLoading" + this.fragment.pendingRefresh);
      // Set first so repeated footer callbacks are dropped, and so UpdateListRunnable appends the
      // result instead of replacing the list; page 1 becomes a request for page 2.
      this.fragment.pendingRefresh = true;
      this.fragment.page = (1 + this.fragment.page);
      this.fragment.dataUtil.requestHjStrategyList(3, this.fragment.page, this.fragment.strategyTag);
    }
  }
}
