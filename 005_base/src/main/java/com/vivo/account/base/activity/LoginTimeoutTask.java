package com.vivo.account.base.activity;

import java.util.TimerTask;

/**
 * Runs on the Timer thread: it calls access$2600 with true, then cancels the activity's timer so
 * it cannot fire again.
 */
final class LoginTimeoutTask extends TimerTask {
    private LoginActivity activity;

    LoginTimeoutTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LoginActivity.access$2600(this.activity, true);
        this.activity.timer.cancel();
    }
}
