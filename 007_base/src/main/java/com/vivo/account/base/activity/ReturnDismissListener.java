/*
 * When its dialog is dismissed, tells RegisterActivity that no dialog is current by resetting the
 * tracked dialog id to -1.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

final class ReturnDismissListener implements OnDismissListener {
	
	private RegisterActivity activity;
	
	ReturnDismissListener(RegisterActivity act){
		this.activity = act;
	}

	public final void onDismiss(DialogInterface dialog) {
		RegisterActivity.resetDialogId(activity, -1);
	}
}
