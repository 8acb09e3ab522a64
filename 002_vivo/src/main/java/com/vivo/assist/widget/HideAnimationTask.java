/*
 * Each run posts message 6, which starts the fade-out unless the view's alphaTimer is null.
 */
package com.vivo.assist.widget;

import java.util.TimerTask;

final class HideAnimationTask extends TimerTask {
	private AssistView assistView;

	HideAnimationTask(AssistView assistView) {
		super();
		this.assistView = assistView;
	}

	@Override
	public final void run() {
		assistView.handler.sendEmptyMessage(6);
	}
}
