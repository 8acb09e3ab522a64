package com.evmerel.payment;

import android.view.View;

/**
 * Cancel closes the screen with result code 4, like the back key.
 */
final class JCardCancelListener implements View.OnClickListener
{

	private JCardActivity activity;

	JCardCancelListener(JCardActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		activity.returnResult(4);
	}

}
