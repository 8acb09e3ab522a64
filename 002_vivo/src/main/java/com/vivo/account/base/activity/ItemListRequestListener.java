package com.vivo.account.base.activity;

import android.util.Log;

import com.huanju.data.content.raw.info.HjAlbumInfo;
import com.huanju.data.content.raw.listener.IHjRequestItemListListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands strategy list results from the data library to the fragment's handler; the success message
 * code is chosen by whoever creates it.
 */
final class ItemListRequestListener
  implements IHjRequestItemListListener
{
  private InfoMoreListFragment fragment;
  private final int successMessageWhat;

  ItemListRequestListener(InfoMoreListFragment paramInfoMoreListFragment, int paramInt)
  {
    this.fragment = paramInfoMoreListFragment;
    this.successMessageWhat = paramInt;
  }

  public final void onEmpty()
  {
    Log.w("InfoMoreListFragment", "requestNewsList::onEmpty~~~~~~");
    // Code 1 is the handler's empty-data case.
    this.fragment.getHandler().sendEmptyMessage(1);
  }

  public final void onFailed(int paramInt1, int paramInt2, String paramString)
  {
    Log.w("InfoMoreListFragment", "requestNewsList-onFailed httpStatusCode = " + paramInt1 + ";errorCode = " + paramInt2 + ";errorMessage = " + paramString);
    // Code 2 is the handler's failure case; status and error codes are only logged.
    this.fragment.getHandler().sendEmptyMessage(2);
  }

  public final void onSuccess(long paramLong, boolean paramBoolean, List paramList1, HjAlbumInfo paramHjAlbumInfo, List paramList2)
  {
    Log.d("InfoMoreListFragment", "requestNewsList::onSuccess~~~~~~totalCount=" + paramLong + ";hasMore=" + paramBoolean);
    // Results are stored on the fragment before the message is sent so the handler reads them.
    this.fragment.pendingItems = paramList2;
    // The cast assumes the library returns an ArrayList for the tag list.
    this.fragment.tags = ((ArrayList)paramList1);
    this.fragment.hasMore = paramBoolean;
    this.fragment.getHandler().sendEmptyMessage(this.successMessageWhat);
  }
}
