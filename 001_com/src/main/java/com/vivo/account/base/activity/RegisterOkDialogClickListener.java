/*
 * Dialog confirm handler: starts RegisterActivity for a result with request code 3, closes the
 * dialog and records event 005 with the value ok, the counterpart of the cancle value.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.vivo.account.base.Utils.FunctionUtils;

final class RegisterOkDialogClickListener implements
		DialogInterface.OnClickListener {

	private LoginActivity activity;

	RegisterOkDialogClickListener(
			LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity.mContext, RegisterActivity.class);
		activity.startActivityForResult(intent, 3);
		dialog.dismiss();
		// 事件统计
		FunctionUtils.saveEventValues("005", "ok",
				activity.mContext);
	}

}
