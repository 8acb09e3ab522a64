/*
 * Click listener that closes the contact-submission activity it was given by calling its finish()
 * on any click.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class CommitContactCloseListener implements OnClickListener {
	private CommitUserContactActivity activity;

	CommitContactCloseListener(CommitUserContactActivity txtToEmailActivity) {
		this.activity = txtToEmailActivity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}
