/*
 * Broadcast receiver tied to one LoginActivity. On RegisterActivity_action it closes that screen,
 * and on action_temp_login_update it fills the account field with the broadcast's accountName.
 */
package com.vivo.account.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.account.base.Utils.VivoLog;

final class LoginActionReceiver extends BroadcastReceiver {
	private LoginActivity activity;
	
	LoginActionReceiver(LoginActivity context) {
		activity = context;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		VivoLog.e("----------action: " + action);
		if ("RegisterActivity_action".equals(action)) {
			activity.finish();
		} else if ("action_temp_login_update".equals(action)) {
			String accountName = intent
					.getStringExtra("accountName");
			VivoLog.e("----------accountName: " + accountName);

			// The password argument is empty, so only the account name is prefilled. Any other
			// action is logged and ignored.
			activity.fillAccountAndPwd2(accountName, "");
		}
	}
}
