/*
 * Handles the back button: a click finishes SetPassWordActivity directly, with no checks and no
 * request sent.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class SetPassWordBackClickListener implements View.OnClickListener {

	/**
	 * SetPassWordActivity
	 */
	private SetPassWordActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 */
	SetPassWordBackClickListener(SetPassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
