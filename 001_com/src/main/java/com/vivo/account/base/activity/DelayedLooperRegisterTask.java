package com.vivo.account.base.activity;

import android.os.Looper;

import java.util.TimerTask;

final class DelayedLooperRegisterTask extends TimerTask {
	private RegisterUiHandler handler;

	DelayedLooperRegisterTask(RegisterUiHandler uiHandler) {
		this.handler = uiHandler;
	}

	public final void run() {
		Looper.prepare();
		this.handler.activity.sendDialogMessage(6);
		// Quit first, so loop() returns and the timer thread ends.
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
