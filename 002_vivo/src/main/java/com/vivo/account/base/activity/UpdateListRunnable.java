/*
 * Shows a loaded page in the fragment. It makes the content visible, hides the error and caches
 * the data. The rows are then appended or replace the list, depending on pendingRefresh, and the
 * footer is dropped when the server reports no more pages.
 */
package com.vivo.account.base.activity;

import android.view.View;

import java.util.ArrayList;

final class UpdateListRunnable
  implements Runnable
{
  private InfoMoreListFragment fragment;
  private final boolean hasMore;
  private final Object objects;

  UpdateListRunnable(InfoMoreListFragment fragment, boolean hasMore, Object objects)
  {
    this.fragment = fragment;
    this.hasMore = hasMore;
    this.objects = objects;
  }

  public final void run()
  {
    this.fragment.contentLayout.setVisibility(View.VISIBLE);
    this.fragment.errorMsgView.setVisibility(View.GONE);
    this.fragment.cachedData = this.objects;
    ArrayList loadedItems = (ArrayList)this.fragment.cachedData;
    // A pending load-more appends: 20 rows plus 10 loaded gives 30, and the flag is cleared for
    // the next page. Otherwise, the loaded list itself becomes the fragment's list.
    if (this.fragment.pendingRefresh)
    {
      this.fragment.pendingRefresh = false;
      this.fragment.items.addAll(loadedItems);
    }
    else
    {
      this.fragment.items = loadedItems;
    }
    this.fragment.adapter.setData(this.fragment.items);
    this.fragment.adapter.notifyDataSetChanged();
    if (!this.hasMore)
    {
      // With no further pages, the footer is removed and turned off.
      this.fragment.listView.removeFooter();
      this.fragment.listView.setNeedFooterView(false);
    }
  }
}
