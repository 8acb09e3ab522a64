/*
 * When its dialog is dismissed, returns the trimmed email and password to RegisterActivity's
 * caller as "account" and "pwd", clears the tracked dialog id and closes the activity.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;

final class ResultDismissListener implements OnDismissListener {
	
	private RegisterActivity activity;
	
	ResultDismissListener(RegisterActivity act){
		this.activity = act;
	}

	public final void onDismiss(DialogInterface dialog) {
        	String email = activity.emailInput.getEditableText().toString().trim();
            String password = activity.passwordInput.getEditableText().toString().trim();
			activity.resultIntent = new Intent();
            activity.resultIntent.putExtra("account", email);
			activity.resultIntent.putExtra("pwd", password);
            // The result code is the literal 1, not Activity.RESULT_OK (which is -1).
            activity.setResult(1, activity.resultIntent);
            RegisterActivity.handleDialogDismiss(activity, -1);
            activity.finish();
	}
}
