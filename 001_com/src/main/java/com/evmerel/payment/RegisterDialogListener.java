/*
 * Whatever button is pressed, starts the registration activity by explicit class name within this
 * app's own package; the which argument is ignored.
 */
package com.evmerel.payment;

import android.content.DialogInterface;
import android.content.Intent;

final class RegisterDialogListener implements DialogInterface.OnClickListener
{
	private PaymentActivity activity;

	RegisterDialogListener(PaymentActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent();
		intent.setClassName(this.activity.getPackageName(), "com.vivo.account.base.activity.RegisterActivity");
		activity.startActivity(intent);
	}

}
