/*
 * Runnable that shows GameInfoMoreListActivity's list with the current results, hiding the reload
 * button and refreshing the adapter.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class GameInfoRefreshTask implements Runnable {
    private GameInfoMoreListActivity activity;
    private final boolean loadMore;

    GameInfoRefreshTask(GameInfoMoreListActivity gameinfoactivity, boolean loadmore) {
        this.activity = gameinfoactivity;
        this.loadMore = loadmore;
    }

    public final void run() {
        this.activity.reloadButton.setVisibility(View.GONE);
        this.activity.listView.setVisibility(View.VISIBLE);
        this.activity.adapter.setData(this.activity.results);
        this.activity.adapter.notifyDataSetChanged();
        // When loadMore is false, no further page is expected, so the footer is removed and
        // switched off. When it is true, the footer stays for the next load.
        if (!this.loadMore) {
            this.activity.listView.removeFooter();
            this.activity.listView.setFooterViewLoading(false);
            this.activity.listView.setNeedFooterView(false);
        }
    }
}
