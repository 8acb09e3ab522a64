/*
 * Timer task that clears the activity's autoPayScheduled flag, so the recharge submit button
 * responds again.
 */
package com.evmerel.payment;

import java.util.TimerTask;

final class ChoiceResetTask extends TimerTask{

	
	private  RechargeChoiceActivity activity;
	ChoiceResetTask(RechargeChoiceActivity activity) {
		super();
		this.activity= activity;
	}

	@Override
	public void run() {
		activity.autoPayScheduled=false;
	}
  
}
