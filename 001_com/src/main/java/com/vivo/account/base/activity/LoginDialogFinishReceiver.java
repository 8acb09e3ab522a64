/*
 * Closes the login dialog activity on every broadcast it receives, whatever the intent holds;
 * which broadcasts arrive depends on where it is registered.
 */
package com.vivo.account.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LoginDialogFinishReceiver extends BroadcastReceiver {
	private LoginDialogActivity dialogActivity;
	LoginDialogFinishReceiver(LoginDialogActivity dialogActivity) {
		this.dialogActivity = dialogActivity;
	}
	
	public final void onReceive(Context context, Intent intent) {
		dialogActivity.finish();
	}
}
