/*
 * Opens AccountAssistWebViewActivity for a tapped strategy entry, passing the entry's id under
 * "ID" and the strategy tab label under "tab".
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.huanju.data.content.raw.info.HjInfoListItem;

final class GameInfoItemClickListener
  implements AdapterView.OnItemClickListener
{
  private GameInfoMoreListActivity activity;

  GameInfoItemClickListener(GameInfoMoreListActivity paramGameInfoMoreListActivity)
  {
    this.activity = paramGameInfoMoreListActivity;
  }

  /**
   * The adapter must hold HjInfoListItem entries, or the cast throws ClassCastException.
   */
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The tapped entry is read from the adapter at this position.
    String str = ((HjInfoListItem)paramAdapterView.getItemAtPosition(paramInt)).id;
    Intent localIntent = new Intent(this.activity.context, AccountAssistWebViewActivity.class);
    localIntent.putExtra("ID", str);
    localIntent.putExtra("tab", "攻略");
    // Started from the activity's context field rather than from the tapped view.
    this.activity.context.startActivity(localIntent);
  }
}
