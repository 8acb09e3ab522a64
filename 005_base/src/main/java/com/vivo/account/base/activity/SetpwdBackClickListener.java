/*
 * Handles the back button: a click finishes SetpwdActivity directly, with no checks and no request
 * sent.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class SetpwdBackClickListener implements View.OnClickListener {

	/**
	 * SetpwdActivity
	 */
	private SetpwdActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 */
	SetpwdBackClickListener(SetpwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
