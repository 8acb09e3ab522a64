/*
 * Each timer run posts message 7, which moves the hideLayout fade-in off the timer thread and onto
 * the handler's thread.
 */
package com.vivo.assist.widget;

import java.util.TimerTask;

final class AlphaAnimationTask extends TimerTask {
	private AssistView assistView;

	AlphaAnimationTask(AssistView assistView) {
		super();
		this.assistView = assistView;
	}

	@Override
	public final void run() {
		assistView.handler.sendEmptyMessage(7);
	}
}
