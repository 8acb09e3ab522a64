/*
 * Dialog button handler that only dismisses its own dialog; the activity passed to the constructor
 * is not kept.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class DismissClickListener implements OnClickListener {

	DismissClickListener(RegisterActivity registerActivity) {
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
	}

}
