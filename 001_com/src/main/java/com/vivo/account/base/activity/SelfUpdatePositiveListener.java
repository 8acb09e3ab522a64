/*
 * Positive button of the self-update dialog: installs the plugin APK, records event 021 with value
 * 2, closes the dialog, resets the last notice time to 0 and shows the login layout again.
 */
package com.vivo.account.base.activity;

import android.view.View;

import com.vivo.account.base.SelfUpdateDialog;
import com.vivo.account.base.Utils.FunctionUtils;

final class SelfUpdatePositiveListener implements
		SelfUpdateDialog.PositiveOnClickListener {

	private LoginActivity activity;

	SelfUpdatePositiveListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick() {
		activity.installPluginApk();
		// 事件统计：点击立即升级
		FunctionUtils.saveEventValues("021", "2",
				activity.mContext);
		activity.selfUpdateDialog.dismiss();
		activity.bbkAccountManager.setLastNoticeTime(0);
		activity.loginLayout.setVisibility(View.VISIBLE);
	}	

}
