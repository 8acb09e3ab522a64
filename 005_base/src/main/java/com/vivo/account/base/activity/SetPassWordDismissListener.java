package com.vivo.account.base.activity;

import android.content.DialogInterface;

/**
 * On any dismissal of the dialog it is attached to, reports to the activity through
 * onDialogDismissed with -1 as the id.
 */
final class SetPassWordDismissListener implements DialogInterface.OnDismissListener {

	/**
	 * SetPassWordActivity
	 */
	private SetPassWordActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 */
	SetPassWordDismissListener(SetPassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		activity.onDialogDismissed(-1);
	}
}
