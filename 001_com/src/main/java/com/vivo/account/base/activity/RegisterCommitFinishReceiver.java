/*
 * Finishes the phone registration commit activity on every broadcast it receives, regardless of
 * the intent; which broadcasts arrive depends on its registration.
 */
package com.vivo.account.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RegisterCommitFinishReceiver extends BroadcastReceiver {
	private PhoneRegisterCommitActivity registerActivity;
	RegisterCommitFinishReceiver(PhoneRegisterCommitActivity registerActivity) {
		this.registerActivity = registerActivity;
	}
	
	public final void onReceive(Context context, Intent intent) {
		registerActivity.finish();
	}
}
