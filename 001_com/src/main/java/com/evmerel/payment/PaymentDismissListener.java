/*
 * Closes the pop-up by dismissing the dialog before finishing, so its window is not left on a
 * finishing activity.
 */
package com.evmerel.payment;

import android.view.View;

final class PaymentDismissListener implements View.OnClickListener
{
	private PaymentActionActivity activity;

	PaymentDismissListener(PaymentActionActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		activity.dialog.dismiss();
		activity.finish();
	}

}
