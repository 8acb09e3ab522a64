/*
 * Opens the sub-account screen from the login dialog and closes the dialog. Event 008 with the
 * current open id is recorded unless loginFromUI is set and loginFromSp is not, the same condition
 * under which LoginResultHandler logs in directly.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.vivo.account.base.Utils.FunctionUtils;

final class SubAccountEntryClickListener implements OnClickListener {
	private LoginDialogActivity dialogActivity;
	SubAccountEntryClickListener(LoginDialogActivity dialogActivity) {
		this.dialogActivity = dialogActivity;
	}
	
	public final void onClick(View v) {
		boolean isLoginFromGame = (LoginActivity.loginFromUI && LoginActivity.loginFromSp)|| (!LoginActivity.loginFromUI);
		if (isLoginFromGame) 
			FunctionUtils.saveEventValues("008", dialogActivity.bbkAccountManager.getOpenId(), dialogActivity.context);
		Intent intent_main = new Intent(dialogActivity.context, SubAccountActivity.class);
		dialogActivity.startActivity(intent_main);
		
		// 结束此弹窗
		dialogActivity.finish();
	}	
}
