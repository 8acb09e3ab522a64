/*
 * Timer task that, when it runs, posts login message 6 through the activity held by the
 * LoginSmsSendClickListener it was given.
 */
package com.vivo.account.base.activity;

import java.util.TimerTask;

final class SmsSentTimerTask extends TimerTask {
    private LoginSmsSendClickListener sendClickListener;

    SmsSentTimerTask(LoginSmsSendClickListener loginSmsSendClickListener) {
        this.sendClickListener = loginSmsSendClickListener;
    }

    @Override
    public final void run() {
        this.sendClickListener.activity.sendLoginMessage(6);
    }
}
