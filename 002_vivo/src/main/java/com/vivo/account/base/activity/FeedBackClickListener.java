/*
 * Click handler that opens UserFeedBackActivity from LoginActivity.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class FeedBackClickListener implements OnClickListener {
	private LoginActivity activity;
	
	FeedBackClickListener(LoginActivity context) {
		activity = context;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				UserFeedBackActivity.class);
		activity.startActivity(intent);
		// The popup is dismissed only after the new activity starts, so it does not stay open over
		// the login screen.
		activity.findQuePopup.dismiss();
	}
}
