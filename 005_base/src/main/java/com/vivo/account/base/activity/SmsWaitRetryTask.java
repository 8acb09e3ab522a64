/*
 * Timer task scheduled by LoginMessageHandler for code 404 that, after its delay, has the
 * handler's activity send code 6 again.
 */
package com.vivo.account.base.activity;

import java.util.TimerTask;

final class SmsWaitRetryTask extends TimerTask {
    private LoginMessageHandler handler;

    SmsWaitRetryTask(LoginMessageHandler loginMessageHandler) {
        this.handler = loginMessageHandler;
    }

    @Override
    public final void run() {
        this.handler.activity.sendLoginMessage(6);
    }
}
