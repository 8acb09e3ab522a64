/*
 * Background task that asks FunctionUtils to export the account database with the activity's
 * mContext.
 */
package com.vivo.account.base.activity;

import com.vivo.account.base.Utils.FunctionUtils;

final class ExportDbRunnable implements Runnable {

	private LoginActivity activity;

	ExportDbRunnable(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		FunctionUtils.exportDB(activity.mContext);
	}
}
