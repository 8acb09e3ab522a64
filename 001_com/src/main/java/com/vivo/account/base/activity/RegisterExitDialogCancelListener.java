/*
 * Dialog button handler for RegisterActivity that only closes the dialog and records event 005
 * with the value cancle; the activity stays open.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

import com.vivo.account.base.Utils.FunctionUtils;

final class RegisterExitDialogCancelListener implements
		DialogInterface.OnClickListener {

	private RegisterActivity activity;

	RegisterExitDialogCancelListener(
			RegisterActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// 事件统计
		FunctionUtils.saveEventValues("005", "cancle",
				activity.context);
	}
	
}
