/*
 * Applies the fragment's request outcomes to its views on the handler's thread, keyed by the
 * message codes ItemListRequestListener sends.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class InfoMoreListHandler extends Handler
{
  private InfoMoreListFragment fragment;

  InfoMoreListHandler(InfoMoreListFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case InfoMoreListFragment.MESSAGE_DATA_EMPTY:
      // For an empty result, the footer is marked empty and the loading view gives way to an error
      // text saying there is no data.
      this.fragment.footerController.setEmpty();
      this.fragment.loadingView.setVisibility(View.GONE);
      this.fragment.errorMsgView.setVisibility(View.VISIBLE);
      this.fragment.errorMsgView.setText("相关数据为空");
      break;
    case InfoMoreListFragment.MESSAGE_REQUEST_FAILED:
      // A failure keeps any existing rows and only toasts; with no rows, the loading view gives
      // way to the error view. The footer returns to its has-more state when more pages were
      // reported.
      if (this.fragment.hasMore)
        this.fragment.footerController.setHasMore();
      if (this.fragment.items.size() > 0)
      {
        Toast.makeText(this.fragment.context, "攻略列表请求失败。", Toast.LENGTH_SHORT).show();
      }
      else
      {
        this.fragment.loadingView.setVisibility(View.GONE);
        this.fragment.errorMsgView.setVisibility(View.VISIBLE);
      }
      return;
    case InfoMoreListFragment.MESSAGE_DATA_READY:
      // The page counter advances before refreshData runs and the adapter is notified.
      this.fragment.page = (1 + this.fragment.page);
      this.fragment.refreshData();
      this.fragment.adapter.notifyDataSetChanged();
      return;
    default:
      break;
    }
  }
}
