package com.vivo.account.base.activity;

import java.util.ArrayList;

/**
 * Applies a loaded page to the fragment list: appends when a load-more is pending, otherwise
 * replaces the items.
 */
final class UpdateListRunnable
  implements Runnable
{
  private InfoMoreListFragment fragment;
  private final boolean hasMore;
  private final Object objects;

  UpdateListRunnable(InfoMoreListFragment paramInfoMoreListFragment, boolean paramBoolean, Object paramObject)
  {
    this.fragment = paramInfoMoreListFragment;
    this.hasMore = paramBoolean;
    this.objects = paramObject;
  }

  public final void run()
  {
    this.fragment.contentLayout.setVisibility(0);
    this.fragment.errorMsgView.setVisibility(8);
    InfoMoreListFragment localInfoMoreListFragment = this.fragment;
    boolean bool = this.hasMore;
    this.fragment.cachedData = this.objects;
    // The cached object must be an ArrayList or the cast fails.
    ArrayList localArrayList = (ArrayList)this.fragment.cachedData;
    if (this.fragment.pendingRefresh)
    {
      // Cleared here so the footer can request the next page.
      this.fragment.pendingRefresh = false;
      this.fragment.items.addAll(localArrayList);
    }
    else
    {
      this.fragment.items = localArrayList;
    }
    this.fragment.adapter.setData(this.fragment.items);
    this.fragment.adapter.notifyDataSetChanged();
    // With no more pages the footer is removed so load-more stops firing.
    if (!this.hasMore)
    {
      this.fragment.listView.removeFooter();
      this.fragment.listView.setNeedFooterView(false);
    }
  }
}
