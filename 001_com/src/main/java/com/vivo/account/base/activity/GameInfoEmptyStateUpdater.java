package com.vivo.account.base.activity;

final class GameInfoEmptyStateUpdater implements Runnable {
    private GameInfoMoreListActivity activity;

    GameInfoEmptyStateUpdater(GameInfoMoreListActivity gameinfoactivity) {
        this.activity = gameinfoactivity;
    }

    /**
     * When an append was pending, the existing list stays and only the flag is cleared; otherwise
     * the list is hidden and the button becomes a non-clickable message.
     */
    public final void run() {
        if (this.activity.appendPending) {
            this.activity.appendPending = false;
            // 8 is View.GONE and 0 is View.VISIBLE.
            this.activity.reloadButton.setVisibility(8);
            return;
        }
        this.activity.listView.setVisibility(8);
        this.activity.reloadButton.setText("搜索不到你要的攻略");
        this.activity.reloadButton.setBackground(null);
        this.activity.reloadButton.setVisibility(0);
        this.activity.reloadButton.setClickable(false);
    }
}
