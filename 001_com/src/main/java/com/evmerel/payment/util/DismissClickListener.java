/*
 * Dialog button handler that closes its dialog, whichever button was pressed.
 */
package com.evmerel.payment.util;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

	DismissClickListener( ) {
		super();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
