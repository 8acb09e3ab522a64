/*
 * Starts UserFeedBackActivity and then dismisses findQuePopup, so findQuePopup must already exist
 * when this click arrives.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;

final class LoginFeedbackClickListener implements View.OnClickListener {

	private LoginActivity activity;
	LoginFeedbackClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, UserFeedBackActivity.class);
		activity.startActivity(intent);
		activity.findQuePopup.dismiss();
	}

}
