/*
 * Handles the cancel button of a dialog: closes the dialog, sends login message 13 to the activity
 * and records event 005 with the value cancle.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

import com.vivo.account.base.Utils.FunctionUtils;

/*
 * 用户取消登录监听器
 */
final class LoginCancelDialogClickListener implements DialogInterface.OnClickListener {

	private LoginActivity activity;

	LoginCancelDialogClickListener(
			LoginActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.sendLoginMessage(13);
		// 事件统计
		FunctionUtils.saveEventValues("005", "cancle",
				activity.mContext);
	}
}
