/*
 * Text watcher that, after every edit, enables the identify activity's next button when
 * isInputComplete() returns true and disables it otherwise.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class IdentifyEnableTextWatcher implements TextWatcher {
	private CommitUserIdentifyActivity activity;
	IdentifyEnableTextWatcher(CommitUserIdentifyActivity activity) {
		this.activity = activity;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		// The button state is recomputed from all fields each time, not just the edited one.
		if (activity.isInputComplete())
				activity.nextButton.setEnabled(true);
		else
			activity.nextButton.setEnabled(false);
	}
}
