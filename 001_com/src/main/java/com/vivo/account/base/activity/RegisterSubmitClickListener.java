package com.vivo.account.base.activity;

import android.view.View;

/**
 * The submit button hands all validation and sending to the activity.
 */
final class RegisterSubmitClickListener implements View.OnClickListener {

	private RegisterActivity activity;

	RegisterSubmitClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitRegister();
	}

}
