/*
 * Sets the hidden flag from the timer thread, then posts message 4 to start periodic position
 * updates.
 */
package com.vivo.assist.widget;

import java.util.TimerTask;

final class FirstLoadingTask extends TimerTask {
	private AssistView assistView;

	FirstLoadingTask(AssistView assistView) {
		super();
		this.assistView = assistView;
	}

	@Override
	public final void run() {
		assistView.setHided(true);
		assistView.handler.sendEmptyMessage(4);
	}
}
