package com.evmerel.payment;

import android.view.View;

/**
 * Cancel sends code 4 through the activity's handler.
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
		activity.sendToHander(4, null);
	}

}
