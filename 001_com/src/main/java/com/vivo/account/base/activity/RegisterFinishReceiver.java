/*
 * Finishes the RegisterActivity it holds on any broadcast delivered to it, ignoring the intent's
 * contents.
 */
package com.vivo.account.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RegisterFinishReceiver extends BroadcastReceiver {
	
	private RegisterActivity activity;
	
	RegisterFinishReceiver(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
