package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.huanju.data.content.raw.info.HjInfoListItem;

/**
 * Opens the web view for the tapped entry, passing its id and a fixed tab label.
 */
final class GameInfoItemClickListener
  implements AdapterView.OnItemClickListener
{
  private GameInfoMoreListActivity activity;

  GameInfoItemClickListener(GameInfoMoreListActivity paramGameInfoMoreListActivity)
  {
    this.activity = paramGameInfoMoreListActivity;
  }

  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Position indexes infoList directly, so the list must match the adapter contents with no
    // header rows.
    String str = ((HjInfoListItem)this.activity.infoList.get(paramInt)).id;
    Intent localIntent = new Intent(this.activity.context, AccountAssistWebViewActivity.class);
    localIntent.putExtra("ID", str);
    localIntent.putExtra("tab", "攻略");
    this.activity.context.startActivity(localIntent);
  }
}
