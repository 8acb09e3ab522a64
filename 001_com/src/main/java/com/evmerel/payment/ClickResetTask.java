/*
 * Timer task that clears the activity's visitorDialogShown flag when it fires, re-enabling vcoin
 * clicks.
 */
package com.evmerel.payment;

import java.util.TimerTask;

final class ClickResetTask extends TimerTask {
	private VcoinClickListener owner;

	ClickResetTask(VcoinClickListener timertask) {
		super();
		owner = timertask;
	}

	public final void run() {
		owner.activity.visitorDialogShown = false;
	}
}
