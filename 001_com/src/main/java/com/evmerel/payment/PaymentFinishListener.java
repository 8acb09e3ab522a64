/*
 * Finishes PaymentActionActivity on click without dismissing its dialog first.
 */
package com.evmerel.payment;

import android.view.View;

final class PaymentFinishListener implements View.OnClickListener
{
	
	private PaymentActionActivity activity;

	PaymentFinishListener(PaymentActionActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		 activity.finish();
	}

}
