/*
 * After every edit of the email field, it stores in exchangeReady whether
 * CheckFormatUtil.checkEmail accepts the input, then enables the right button only when
 * exchangeReady and verifyReady are both true.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.vivo.account.base.Utils.CheckFormatUtil;

final class EmailTextWatcher2 implements TextWatcher {
	private CommitUserContactActivity activity;

	EmailTextWatcher2(CommitUserContactActivity activity) {
		this.activity = activity;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		this.activity.exchangeReady = CheckFormatUtil.checkEmail(
				this.activity.self, this.activity.exchangeInput, false);

		// If either flag is false the button is disabled, even if it was enabled before.
		if ((this.activity.exchangeReady) && (this.activity.verifyReady))
			this.activity.rightButton.setEnabled(true);
		else
			this.activity.rightButton.setEnabled(false);
	}
}
