/*
 * Clears the account input. When hasPwdInput is set, it also clears the password and wipes the
 * stored account and main token by saving nulls.
 */
package com.vivo.account.base.activity;

import android.view.View;

import com.vivo.account.base.Utils.VivoLog;

final class LoginClearClickListener implements View.OnClickListener {

	private LoginActivity activity;
	LoginClearClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 清空用户信息按钮
		VivoLog.e("--------------------autoLogin:" + activity.hasPwdInput);
		activity.accountInput.setText("");
		if (activity.hasPwdInput) {
			activity.passwordInput.setText("");
			activity.bbkAccountManager.saveAccount(null, null, null);
			activity.bbkAccountManager.setMainToken(null);
		}

	}

}
