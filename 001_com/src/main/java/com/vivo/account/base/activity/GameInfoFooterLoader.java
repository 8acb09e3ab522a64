/*
 * Footer callback for the guide list that asks GameInfoMoreListActivity for another page when the
 * list reaches its footer.
 */
package com.vivo.account.base.activity;

import android.util.Log;

import com.vivo.account.base.Utils.FooterListView.LoadCallBack;

final class GameInfoFooterLoader implements LoadCallBack {
    private GameInfoMoreListActivity activity;

    GameInfoFooterLoader(GameInfoMoreListActivity gameinfoactivity) {
        this.activity = gameinfoactivity;
    }

    public final void onLoadData() {
        Log.i("VivoGame.GameInfoMoreActivity", "onLoadData" + this.activity.appendPending);
        // appendPending is set here and cleared in GameInfoEmptyStateUpdater.run. While it is
        // true, further footer callbacks do nothing, so a second request cannot start.
        // lastInfoType is bumped, but pageIndex is passed as it is.
        if (!this.activity.appendPending) {
            Log.i("VivoGame.GameInfoMoreActivity", "mIsLoading" + this.activity.appendPending);
            this.activity.appendPending = true;
            this.activity.lastInfoType = this.activity.lastInfoType + 1;
            this.activity.onLoadDatamore(this.activity.pageIndex);
        }
    }
}
