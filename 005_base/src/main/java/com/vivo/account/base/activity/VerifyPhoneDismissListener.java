/*
 * Whenever the dialog is dismissed, by any means, it resets the activity's dialog id to -1 through
 * VerifyPhoneNumActivity.resetDialogId.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

final class VerifyPhoneDismissListener implements OnDismissListener {
	private VerifyPhoneNumActivity activity;

	VerifyPhoneDismissListener(VerifyPhoneNumActivity verifyPhoneNumActivity) {
		this.activity = verifyPhoneNumActivity;
	}

	public void onDismiss(DialogInterface dialog) {
		VerifyPhoneNumActivity.resetDialogId(this.activity, -1);
	}
}
