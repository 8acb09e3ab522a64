package com.vivo.account.base.activity;

import android.view.View;

final class SetpwdSubmitClickListener implements View.OnClickListener {
	/**
	 * SetpwdActivity
	 */
	private SetpwdActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 */
	SetpwdSubmitClickListener(SetpwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The checks and the request are handled by commitPassword.
		activity.commitPassword();
	}
}
