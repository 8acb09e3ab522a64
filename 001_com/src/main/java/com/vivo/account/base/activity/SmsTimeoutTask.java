package com.vivo.account.base.activity;

import java.util.TimerTask;

/**
 * Runs on the Timer thread, not the UI thread, and shows dialog 6 for the listener's activity.
 */
final class SmsTimeoutTask extends TimerTask {
    private SendSmsClickListener clickListener;

    SmsTimeoutTask(SendSmsClickListener sendSmsClickListener) {
        this.clickListener = sendSmsClickListener;
    }

    @Override
    public void run() {
        RegisterOneKeyActivity.showRegisterDialog(this.clickListener.activity, 6);
    }
}
