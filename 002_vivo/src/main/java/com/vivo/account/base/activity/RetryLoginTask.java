/*
 * Same as RetryLoginAfter404Task: on the Timer thread it sends login message 6 through the
 * handler's activity.
 */
package com.vivo.account.base.activity;

import java.util.TimerTask;

final class RetryLoginTask extends TimerTask {
	private LoginMessageHandler handler;

	RetryLoginTask(LoginMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		handler.activity.sendLoginMessage(6);
	}
}
