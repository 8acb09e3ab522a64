/*
 * Treats the back key on the dialog as a close: it dismisses the dialog, finishes the activity and
 * returns true to consume the key. Other keys return false and get default handling.
 */
package com.evmerel.payment;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class PaymentKeyListener implements DialogInterface.OnKeyListener
{
	private PaymentActionActivity activity;

	PaymentKeyListener(PaymentActionActivity activity)
	{
		this.activity = activity;
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			activity.dialog.dismiss();
			activity.finish();
			return true;
		}
		return false;
	}
}
