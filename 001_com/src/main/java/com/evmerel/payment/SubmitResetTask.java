/*
 * Timer task that clears autoPayScheduled on the listener's activity, so the recharge submit
 * button responds again.
 */
package com.evmerel.payment;

import java.util.TimerTask;

final class SubmitResetTask extends TimerTask{

	
	private  RechargeSubmitListener rl;
	SubmitResetTask(RechargeSubmitListener rl) {
		super();
		this.rl= rl;
	}

	@Override
	public void run() {
		rl.activity.autoPayScheduled=false;
	}
  
}
