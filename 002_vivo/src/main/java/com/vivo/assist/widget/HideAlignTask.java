/*
 * Each run logs and posts message 5, which steps the button one pixel back out until the handler
 * stops the hide update task.
 */
package com.vivo.assist.widget;

import android.util.Log;

import java.util.TimerTask;

final class HideAlignTask extends TimerTask {
	private AssistView assistView;

	HideAlignTask(AssistView assistView) {
		super();
		this.assistView = assistView;
	}

	@Override
	public final void run() {
		Log.i("AssistView", "scheduleAtFixedRate"+"scheduleAtFixedRate");
		assistView.handler.sendEmptyMessage(5);
	}
}
