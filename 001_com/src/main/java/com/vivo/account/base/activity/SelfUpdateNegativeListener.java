/*
 * Negative button of the self-update dialog. Mode 3 records event 021 with value 0, cancels the
 * account login and resets the last notice time to 0. Any other mode starts SDK login, records
 * value 1 and stores the current time as the last notice time. The dialog is dismissed in both
 * cases.
 */
package com.vivo.account.base.activity;

import com.vivo.account.base.SelfUpdateDialog;
import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.accounts.VivoAccountManager;

final class SelfUpdateNegativeListener implements
		SelfUpdateDialog.NegativeOnClickListener {
	private final int mode;
	private LoginActivity activity;

	SelfUpdateNegativeListener(LoginActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	public void onClick() {
		if (mode == 3) {
			FunctionUtils.saveEventValues("021", "0", activity.mContext);
			VivoAccountManager.getInstance(activity.mContext).vivoAccountLoginCancled();
			activity.bbkAccountManager.setLastNoticeTime(0);
		} else {
			activity.startSDKLogin();
			// 事件统计：点击稍后升级
			FunctionUtils.saveEventValues("021", "1", activity.mContext);
			activity.bbkAccountManager.setLastNoticeTime(System
					.currentTimeMillis());
		}
		activity.selfUpdateDialog.dismiss();
	}
}
