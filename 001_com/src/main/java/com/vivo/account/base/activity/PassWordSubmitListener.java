/*
 * Click listener for the submit control; all checking and submission is left to the activity's
 * checkAndSubmit.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class PassWordSubmitListener implements OnClickListener {
	private SetPassWordActivity activity;

	PassWordSubmitListener(SetPassWordActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.checkAndSubmit();
	}
}
