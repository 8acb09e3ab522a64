/*
 * Runnable that updates the guide list screen after a load returns no data. If a load-more request
 * was pending, it clears that flag and hides the reload button while keeping the list. Otherwise
 * it hides the list and turns the reload button into a fixed not-found text that has no background
 * and cannot be clicked.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class GameInfoEmptyStateUpdater implements Runnable {
    private GameInfoMoreListActivity activity;

    GameInfoEmptyStateUpdater(GameInfoMoreListActivity gameinfoactivity) {
        this.activity = gameinfoactivity;
    }

    public final void run() {
        if (this.activity.appendPending) {
            this.activity.appendPending = false;
            this.activity.reloadButton.setVisibility(View.GONE);
            return;
        }
        this.activity.listView.setVisibility(View.GONE);
        this.activity.reloadButton.setText("搜索不到你要的攻略");
        this.activity.reloadButton.setBackground(null);
        this.activity.reloadButton.setVisibility(View.VISIBLE);
        this.activity.reloadButton.setClickable(false);
    }
}
