/*
 * Retry click for the fragment: hides the error text and the content, then requests again with
 * type 3 from the game-detail source.
 */
package com.vivo.account.base.activity;

import android.view.View;

import com.huanju.data.content.raw.HjRequestFrom;

final class RetryFragmentClickListener
  implements View.OnClickListener
{
  private InfoMoreListFragment fragment;

  RetryFragmentClickListener(InfoMoreListFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View v)
  {
    this.fragment.errorMsgView.setVisibility(View.GONE);
    this.fragment.contentLayout.setVisibility(View.GONE);
    // The page is not advanced here, so the same page is asked for again.
    this.fragment.request(this.fragment.page, 3, HjRequestFrom.hj_gamedetial);
  }
}
