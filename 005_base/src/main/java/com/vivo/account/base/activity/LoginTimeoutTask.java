package com.vivo.account.base.activity;

import java.util.TimerTask;

/**
 * Runs on the Timer thread: it sets isTimeOut, then cancels the activity's timer so
 * it cannot fire again.
 */
final class LoginTimeoutTask extends TimerTask {
    private LoginActivity activity;

    LoginTimeoutTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.isTimeOut = true;
        this.activity.timer.cancel();
    }
}
