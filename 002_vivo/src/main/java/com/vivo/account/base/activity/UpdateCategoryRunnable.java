/*
 * Applies a tag-list result to the helper: dismisses the loading dialog, stores the raw list data
 * and passes the items to showReceivedTags.
 */
package com.vivo.account.base.activity;

import java.util.List;

final class UpdateCategoryRunnable
  implements Runnable
{
  private final Object aListData;
  private final List aItems;
  private InfoMoreListHelper helper;
  private final boolean hasMore;

  UpdateCategoryRunnable(InfoMoreListHelper helper, boolean hasMore, Object listData, List items)
  {
    this.helper = helper;
    this.hasMore = hasMore;
    this.aListData = listData;
    this.aItems = items;
  }

  public final void run()
  {
    if (this.helper.loadingDialog != null)
      this.helper.loadingDialog.dismiss();
    // Stored before showReceivedTags runs, so it can read the new data.
    this.helper.allTagData = this.aListData;
    InfoMoreListHelper.showReceivedTags(this.helper, this.aItems);
  }
}
