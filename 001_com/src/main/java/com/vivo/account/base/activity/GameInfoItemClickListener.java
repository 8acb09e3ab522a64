/*
 * Opens AccountAssistWebViewActivity for the tapped guide in GameInfoMoreListActivity's list,
 * passing the item's id and a fixed tab label as extras.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.huanju.data.content.raw.info.HjInfoListItem;
import com.vivo.account.base.Utils.VivoLog;

final class GameInfoItemClickListener implements AdapterView.OnItemClickListener {
    private GameInfoMoreListActivity activity;

    GameInfoItemClickListener(GameInfoMoreListActivity gameinfoactivity) {
        this.activity = gameinfoactivity;
    }

    public final void onItemClick(AdapterView<?> parent, View v, int index, long id) {
        // The adapter position counts header rows, so they are subtracted to index into results.
        // For example, with one header, tapping row 3 gives index 2. Tapping the header gives -1,
        // which the range check skips, as it does any row past the end of results.
        int postion = index - this.activity.listView.getHeaderViewsCount();
        VivoLog.e("VivoGame.GameInfoMoreActivity", " postion: " + postion);
        if (postion >= 0 && postion < this.activity.results.size()) {
            String iD = ((HjInfoListItem) this.activity.results.get(postion)).id;
            Intent intent = new Intent(this.activity.context, AccountAssistWebViewActivity.class);
            intent.putExtra("ID", iD);
            intent.putExtra("tab", "攻略");
            this.activity.context.startActivity(intent);
        }
    }
}
