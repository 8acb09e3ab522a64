/*
 * When the timer fires, this asks the activity behind the click listener to queue job 6 on its
 * worker thread. Polling for the registered number then starts without any work on the Timer
 * thread itself.
 */
package com.vivo.account.base.activity;

import java.util.TimerTask;

/**
 * Runs on the Timer thread, not the UI thread, and posts job 6 (poll for the registered number)
 * for the listener's activity.
 */
final class RegisterOneKeySmsTimeoutTask extends TimerTask {
    private RegisterOneKeySmsClickListener clickListener;

    RegisterOneKeySmsTimeoutTask(RegisterOneKeySmsClickListener sendSmsClickListener) {
        this.clickListener = sendSmsClickListener;
    }

    @Override
    public void run() {
        this.clickListener.activity.sendDialogMessage(6);
    }
}
