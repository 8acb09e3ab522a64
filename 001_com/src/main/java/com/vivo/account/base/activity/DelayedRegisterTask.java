/*
 * Timer task that re-sends dialog message 6 through the activity straight from the Timer thread,
 * with no Looper setup.
 */
package com.vivo.account.base.activity;

import java.util.TimerTask;

final class DelayedRegisterTask extends TimerTask {
	private RegisterUiHandler handler;

	DelayedRegisterTask(RegisterUiHandler uiHandler) {
		this.handler = uiHandler;
	}

	public final void run() {
		this.handler.activity.sendDialogMessage(6);
	}
}
