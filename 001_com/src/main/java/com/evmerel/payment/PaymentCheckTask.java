/*
 * Timer callback that, when isNeedShow allows it, posts the bring-to-front step to the activity's
 * handler instead of acting from the timer thread.
 */
package com.evmerel.payment;

import java.util.TimerTask;

final class PaymentCheckTask extends TimerTask
{
	PaymentActionActivity activity = null;

	PaymentCheckTask(PaymentActionActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		if (activity.isNeedShow(activity.getApplicationContext()))
		{
			activity.handler.post(new PaymentBringToFrontTask(PaymentCheckTask.this));
		}
	}
}
