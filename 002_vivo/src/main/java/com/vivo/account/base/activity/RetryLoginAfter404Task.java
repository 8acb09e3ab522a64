/*
 * Timer task that, when run on the Timer thread, asks the handler's LoginActivity to send login
 * message 6 again.
 */
package com.vivo.account.base.activity;

import java.util.TimerTask;

final class RetryLoginAfter404Task extends TimerTask {
	private LoginMessageHandler handler;

	RetryLoginAfter404Task(LoginMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		handler.activity.sendLoginMessage(6);
	}
}
