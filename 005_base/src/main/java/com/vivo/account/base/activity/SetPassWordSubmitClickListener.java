package com.vivo.account.base.activity;

import android.view.View;

final class SetPassWordSubmitClickListener implements View.OnClickListener {
	/**
	 * SetPassWordActivity
	 */
	private SetPassWordActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 */
	SetPassWordSubmitClickListener(SetPassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// All validation and sending happen in checkAndSubmit.
		activity.checkAndSubmit();
	}
}
