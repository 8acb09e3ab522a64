/*
 * Timer task scheduled by LoginMessageHandler for code 51 that, after its delay, has the handler's
 * activity send code 6 again.
 */
package com.vivo.account.base.activity;

import java.util.TimerTask;

final class SmsWaitTimeoutTask extends TimerTask {

    private LoginMessageHandler handler;

    SmsWaitTimeoutTask(LoginMessageHandler loginMessageHandler) {
        this.handler = loginMessageHandler;
    }

    @Override
    public final void run() {
        handler.activity.sendLoginMessage(6);
    }

}
