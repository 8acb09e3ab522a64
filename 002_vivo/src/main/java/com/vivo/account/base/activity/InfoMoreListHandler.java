package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Turns fragment request results into UI: 1 means empty data, 2 a failed request, 3 a loaded page.
 */
final class InfoMoreListHandler extends Handler
{
  private InfoMoreListFragment fragment;

  InfoMoreListHandler(InfoMoreListFragment paramInfoMoreListFragment)
  {
    this.fragment = paramInfoMoreListFragment;
  }

  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 1:
      this.fragment.footerController.setEmpty();
      this.fragment.loadingView.setVisibility(8);
      this.fragment.errorMsgView.setVisibility(0);
      this.fragment.errorMsgView.setText("相关数据为空");
      break;
    case 2:
      // The footer is reset to allow more loading so the user can retry after a failure.
      if (this.fragment.hasMore)
        this.fragment.footerController.setHasMore();
      // With items already shown a failure only toasts; with none the error view replaces loading.
      if (this.fragment.items.size() > 0)
      {
        Toast.makeText(this.fragment.context, "攻略列表请求失败。", 0).show();
      }
      else
      {
        this.fragment.loadingView.setVisibility(8);
        this.fragment.errorMsgView.setVisibility(0);
      }
      return;
    case 3:
      // The page is advanced before refreshing, so refreshData sees the next page number.
      this.fragment.page = (1 + this.fragment.page);
      this.fragment.refreshData();
      this.fragment.adapter.notifyDataSetChanged();
      return;
    default:
      break;
    }
  }
}
