/*
 * Switches account by starting LoginActivity with switchAccount true, broadcasting the
 * logindialogactivity_action intent, then finishing the sub-account screen.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class SwitchAccountClickListener implements OnClickListener {
	private SubAccountActivity activity;

	SwitchAccountClickListener(SubAccountActivity subAccountActivity) {
		this.activity = subAccountActivity;
	}

	public void onClick(View v) {
		// 开启登录界面
		Intent switchAccount = new Intent(activity.selfActivity, LoginActivity.class);
		switchAccount.putExtra("switchAccount", true);
		activity.startActivity(switchAccount);

		// The broadcast carries no extras, so receivers react to the action alone.
		Intent intent = new Intent("logindialogactivity_action");
		this.activity.sendBroadcast(intent); // 发起广播
		activity.finish();
	}
}
