package com.vivo.account.base.activity;

import android.view.View;

import com.huanju.data.content.raw.HjRequestFrom;

/**
 * Hides the error and content views and repeats the request for the current page.
 */
final class RetryFragmentClickListener
  implements View.OnClickListener
{
  private InfoMoreListFragment fragment;

  RetryFragmentClickListener(InfoMoreListFragment paramInfoMoreListFragment)
  {
    this.fragment = paramInfoMoreListFragment;
  }

  public final void onClick(View paramView)
  {
    this.fragment.errorMsgView.setVisibility(8);
    this.fragment.contentLayout.setVisibility(8);
    this.fragment.request(this.fragment.page, 3, HjRequestFrom.hj_gamedetial);
  }
}
