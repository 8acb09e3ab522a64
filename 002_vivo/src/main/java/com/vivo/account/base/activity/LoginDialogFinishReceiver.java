/*
 * Receiver that closes its LoginDialogActivity whenever any broadcast it is registered for
 * arrives, without reading the intent's action or extras.
 */
package com.vivo.account.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LoginDialogFinishReceiver extends BroadcastReceiver {
	private LoginDialogActivity activity;

	LoginDialogFinishReceiver(LoginDialogActivity context) {
		activity = context;
	}

	public final void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
