/*
 * Click listener that passes every view click to the contact activity's commitIfReady(), which
 * decides whether anything is submitted.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class CommitContactSubmitListener implements OnClickListener {
	private CommitUserContactActivity activity;

	CommitContactSubmitListener(CommitUserContactActivity txtToEmailActivity) {
		this.activity = txtToEmailActivity;
	}

	public void onClick(View v) {
		this.activity.commitIfReady();
	}
}
