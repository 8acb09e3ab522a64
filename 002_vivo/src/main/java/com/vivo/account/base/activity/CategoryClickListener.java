/*
 * Click handler that, when a connection is available, brings the helper out of its tip state and
 * reloads. The all-strategies tag re-requests everything, and any other tag reshows the selected
 * tag's fragment.
 */
package com.vivo.account.base.activity;

import android.util.Log;
import android.view.View;

import com.vivo.account.base.net.NetworkUtilities;

final class CategoryClickListener
  implements View.OnClickListener
{
  private InfoMoreListHelper helper;

  CategoryClickListener(InfoMoreListHelper helper)
  {
    this.helper = helper;
  }

  public final void onClick(View v)
  {
    // Connection type 0 is the case NetworkErrorRunnable treats as offline; the click is then
    // ignored and the tip stays.
    if (NetworkUtilities.getConnectionType(this.helper.context) == 0)
      return;
    Log.i("VivoGame.InfoMoreListHelper", "mPreFragTag" + this.helper.currentTag);
    this.helper.tagLayout.setVisibility(View.VISIBLE);
    this.helper.contentView.setVisibility(View.VISIBLE);
    this.helper.tipText.setVisibility(View.GONE);
    if (this.helper.currentTag.equals("stregty_all_tag"))
    {
      this.helper.requestAllStraegty(0);
      return;
    }
    InfoMoreListHelper.setStrategyId(this.helper, 4);
    this.helper.showTagFragment(this.helper.selectedTag);
    this.helper.currentTag = this.helper.selectedTag.tag;
  }
}
