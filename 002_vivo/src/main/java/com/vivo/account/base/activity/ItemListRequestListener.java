/*
 * Listener for a strategy item-list request that hands each outcome to the fragment's handler as a
 * message. Empty and failed results use the fragment's fixed codes. Success uses the code given at
 * construction, so one class can serve requests whose results are handled differently. On success,
 * the items, tags and hasMore flag are written into the fragment first.
 */
package com.vivo.account.base.activity;

import android.util.Log;

import com.huanju.data.content.raw.info.HjAlbumInfo;
import com.huanju.data.content.raw.listener.IHjRequestItemListListener;

import java.util.ArrayList;
import java.util.List;

final class ItemListRequestListener
  implements IHjRequestItemListListener
{
  private InfoMoreListFragment fragment;
  /**
   * Message code sent on success, fixed for each instance.
   */
  private final int successMessageWhat;

  ItemListRequestListener(InfoMoreListFragment fragment, int successMessageWhat)
  {
    this.fragment = fragment;
    this.successMessageWhat = successMessageWhat;
  }

  public final void onEmpty()
  {
    Log.w("InfoMoreListFragment", "requestNewsList::onEmpty~~~~~~");
    this.fragment.getHandler().sendEmptyMessage(InfoMoreListFragment.MESSAGE_DATA_EMPTY);
  }

  public final void onFailed(int httpStatusCode, int errorCode, String errorMessage)
  {
    Log.w("InfoMoreListFragment", "requestNewsList-onFailed httpStatusCode = " + httpStatusCode + ";errorCode = " + errorCode + ";errorMessage = " + errorMessage);
    // Status and error codes are only logged.
    this.fragment.getHandler().sendEmptyMessage(InfoMoreListFragment.MESSAGE_REQUEST_FAILED);
  }

  public final void onSuccess(long totalCount, boolean hasMore, List tags, HjAlbumInfo albumInfo, List items)
  {
    Log.d("InfoMoreListFragment", "requestNewsList::onSuccess~~~~~~totalCount=" + totalCount + ";hasMore=" + hasMore);
    this.fragment.pendingItems = items;
    // The tags list must be an ArrayList, or this cast throws ClassCastException.
    this.fragment.tags = ((ArrayList)tags);
    this.fragment.hasMore = hasMore;
    // Sent only after the three fields are stored, so the handler reads the new values.
    this.fragment.getHandler().sendEmptyMessage(this.successMessageWhat);
  }
}
