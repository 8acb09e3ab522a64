/*
 * Receiver that finishes its PhoneRegisterCommitActivity on any broadcast it is registered for,
 * without looking at the intent.
 */
package com.vivo.account.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PhoneRegisterFinishReceiver extends BroadcastReceiver {
	private PhoneRegisterCommitActivity activity;

	PhoneRegisterFinishReceiver(PhoneRegisterCommitActivity context) {
		activity = context;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
