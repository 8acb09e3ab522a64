/*
 * Retries polling by asking the activity for job 6 on the Timer's own thread. RegisterwayHandler
 * schedules it 2 seconds after a 51 reply.
 */
package com.vivo.account.base.activity;

import java.util.TimerTask;

final class RegisterwayTimerTask extends TimerTask{
	/**
	 * RegisterwayHandler
	 */
	private RegisterwayHandler handler;
	
	/**
	 * 构造器
	 * @param handler
	 */
	RegisterwayTimerTask(RegisterwayHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void run() {
		handler.activity.sendDialogMessage(6);
	}
}
