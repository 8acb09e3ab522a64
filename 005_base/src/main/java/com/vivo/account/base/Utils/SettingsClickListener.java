/*
 * Opens the system Settings screen from the DialogUtil's activity with request code 100, so the
 * result comes back to that activity's onActivityResult. The dialog itself stays open.
 */
package com.vivo.account.base.Utils;

import android.content.DialogInterface;
import android.content.Intent;

final class SettingsClickListener implements android.content.DialogInterface.OnClickListener {
	private DialogUtil dialogUtil;

	SettingsClickListener(DialogUtil dialogUtil) {
		this.dialogUtil = dialogUtil;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent("android.settings.SETTINGS");
		dialogUtil.activity.startActivityForResult(intent, 100);
	}
}
