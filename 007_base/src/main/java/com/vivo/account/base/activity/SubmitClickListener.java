/*
 * On submit, trims the email and password into RegisterActivity's fields, puts them in the result
 * intent as "account" and "pwd", then calls RegisterActivity.handleSubmit.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

final class SubmitClickListener implements OnClickListener {
	
	private RegisterActivity activity;
	
	SubmitClickListener(RegisterActivity act){
		this.activity = act;
	}

	public final void onClick(View view) {
		activity.email= activity.emailInput.getEditableText().toString().trim();
        activity.password= activity.passwordInput.getEditableText().toString().trim();
		Log.d("RegisterActivity", "mEmail="+activity.email);
		activity.resultIntent = new Intent();
		activity.resultIntent.putExtra("account",
				activity.email);
		activity.resultIntent.putExtra(
				"pwd",
				activity.password);
		// Because the result is set before handleSubmit, a later finish() returns these values
		// unless another setResult replaces them.
		activity.setResult(1, activity.resultIntent);
		RegisterActivity.handleSubmit(activity, 0);
	}
}
