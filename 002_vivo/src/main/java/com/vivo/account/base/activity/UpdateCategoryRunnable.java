package com.vivo.account.base.activity;

import java.util.List;

/**
 * Stores the loaded category data and passes the items on to the helper, dismissing the loading
 * dialog first.
 */
final class UpdateCategoryRunnable
  implements Runnable
{
  private final Object aListData;
  private final List aItems;
  private InfoMoreListHelper helper;
  private final boolean hasMore;

  UpdateCategoryRunnable(InfoMoreListHelper paramInfoMoreListHelper, boolean paramBoolean, Object paramObject, List paramList)
  {
    this.helper = paramInfoMoreListHelper;
    this.hasMore = paramBoolean;
    this.aListData = paramObject;
    this.aItems = paramList;
  }

  public final void run()
  {
    if (this.helper.loadingDialog != null)
      this.helper.loadingDialog.dismiss();
    InfoMoreListHelper localInfoMoreListHelper = this.helper;
    boolean bool = this.hasMore;
    // Stored before showReceivedTags runs, so it can read the new data.
    this.helper.allTagData = this.aListData;
    InfoMoreListHelper.showReceivedTags(this.helper, this.aItems);
  }
}
