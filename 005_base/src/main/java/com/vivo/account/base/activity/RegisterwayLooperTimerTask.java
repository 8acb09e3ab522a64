package com.vivo.account.base.activity;

import android.os.Looper;

import java.util.TimerTask;

final class RegisterwayLooperTimerTask extends TimerTask{
	/**
	 * RegisterwayHandler
	 */
	private RegisterwayHandler handler;
	
	/**
	 * 构造器
	 * 
	 * @param handler
	 */
	RegisterwayLooperTimerTask(RegisterwayHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void run() {
		// The Timer thread has no Looper, so one is prepared before the job is posted. It is quit
		// first, so loop() returns and the timer thread ends.
		Looper.prepare();
		handler.activity.sendDialogMessage(6);
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
