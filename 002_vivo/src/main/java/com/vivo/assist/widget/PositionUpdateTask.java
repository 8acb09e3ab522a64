/*
 * Each run logs and posts message 2, so the button slides one pixel toward its edge per timer
 * period.
 */
package com.vivo.assist.widget;

import android.util.Log;

import java.util.TimerTask;

final class PositionUpdateTask extends TimerTask {
	private AssistView assistView;

	PositionUpdateTask(AssistView assistView) {
		super();
		this.assistView = assistView;
	}

	@Override
	public final void run() {
		Log.i("AssistView", "scheduleAtFixedRate"+"scheduleAtFixedRate");
		assistView.handler.sendEmptyMessage(2);
	}
}
