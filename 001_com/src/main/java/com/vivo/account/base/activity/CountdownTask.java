package com.vivo.account.base.activity;

import java.util.TimerTask;

/**
 * Ends the countdown. It marks the activity's wait as timed out, then cancels the activity's
 * countdown timer, which also stops this task.
 */
final class CountdownTask extends TimerTask {
    private RegisterOneKeyActivity activity;

    CountdownTask(RegisterOneKeyActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void run() {
        this.activity.timedOut = true;
        this.activity.countdownTimer.cancel();
    }
}
