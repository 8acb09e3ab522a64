/*
 * Dialog button listener that ends the contact activity with result -1 (Activity.RESULT_OK) and
 * finishes it, ignoring which button was pressed.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class DialogOkClickListener implements OnClickListener {
	private CommitUserContactActivity activity;

	DialogOkClickListener(CommitUserContactActivity txtToEmailActivity) {
		this.activity = txtToEmailActivity;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.activity.setResult(-1);
		this.activity.finish();
	}
}
