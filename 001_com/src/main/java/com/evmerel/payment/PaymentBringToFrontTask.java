/*
 * Runs on the handler's thread and brings to the foreground the task whose id getActionTaskId
 * returns, with no extra flags.
 */
package com.evmerel.payment;

import android.util.Log;

final class PaymentBringToFrontTask implements Runnable
{
	private PaymentCheckTask task;

	PaymentBringToFrontTask(PaymentCheckTask task)
	{
		this.task = task;
	}

	public void run()
	{
		task.activity.activityManager.moveTaskToFront(task.activity.getActionTaskId(task.activity.context), 0);
		Log.d("PaymentActionActivity", "start");
	}
}
