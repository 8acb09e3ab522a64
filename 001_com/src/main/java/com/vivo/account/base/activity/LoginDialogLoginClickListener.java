/*
 * Logs in at once with the account number, open id and token held by the dialog's account manager,
 * turns on auto-login and records the login start time. It then cancels the countdown, whose
 * onFinish runs this same login, and closes the dialog.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.vivo.account.base.Utils.FunctionUtils;

final class LoginDialogLoginClickListener implements OnClickListener {
	private LoginDialogActivity dialogActivity;
	LoginDialogLoginClickListener(LoginDialogActivity dialogActivity) {
		this.dialogActivity = dialogActivity;
	}
	
	//老用户自动登录
	public final void onClick(View v) {

		dialogActivity.vivoAccountManager.vivoAccountLogin(
				dialogActivity.bbkAccountManager.getAccountNum(),
				dialogActivity.bbkAccountManager.getOpenId(),
				dialogActivity.bbkAccountManager.getToken());
		dialogActivity.bbkAccountManager.setAutoLogin(true);
		// 设置登录开始时间
		FunctionUtils.setloginStartTime(dialogActivity.context);

		dialogActivity.countdownTimer.cancel();
		dialogActivity.finish();
	}
}
