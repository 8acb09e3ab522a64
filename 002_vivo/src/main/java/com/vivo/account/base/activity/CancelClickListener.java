/*
 * Click handler that ends PhoneRegisterCommitActivity with RESULT_CANCELED, so the activity that
 * started it for a result receives a cancel.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

final class CancelClickListener implements OnClickListener {
	private PhoneRegisterCommitActivity activity;

	CancelClickListener(PhoneRegisterCommitActivity context) {
		activity = context;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}
