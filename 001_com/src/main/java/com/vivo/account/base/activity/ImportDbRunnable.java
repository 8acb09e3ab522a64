/*
 * Counterpart of ExportDbRunnable that imports the account database through FunctionUtils with the
 * activity's mContext.
 */
package com.vivo.account.base.activity;

import com.vivo.account.base.Utils.FunctionUtils;

final class ImportDbRunnable implements Runnable {

	private LoginActivity activity;

	ImportDbRunnable(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		FunctionUtils.importDB(activity.mContext);
	}

}
