/*
 * Sends one tick to the activity's handler each second while detection runs and seconds remain.
 * The handler does the decrement, so the loop ends when the count reaches zero or detecting turns
 * off. If detection is still on and fewer than five queries have been counted, it resets the
 * countdown and starts another result query.
 */
package com.evmerel.payment;

import android.os.Message;
import android.util.Log;

import java.net.URL;

final class DetectPayPollTask implements Runnable
{
	private DetectPayResultActivity activity;

	DetectPayPollTask(DetectPayResultActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		while (activity.detecting && activity.detectSecNum > 0)
		{
			Message msg = new Message();
			msg.what = 0;
			activity.handler.sendMessage(msg);
			try
			{
				Thread.sleep(1000L);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		}
		
		Log.d("retry", "runnable retry=" + activity.retryCount + ",detectSecNum=" + activity.detectSecNum);
		if (activity.retryCount < 5 && activity.detecting)
		{
			activity.resetDetect();
			new PayResultQueryTask(activity, (byte) 0).execute(new URL[]
			{ null });
		}
	}
}
