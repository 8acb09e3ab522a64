/*
 * Click listener that closes SetPassWordActivity by calling finish on it, with no check or
 * confirmation first.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class PassWordCloseListener implements OnClickListener {

	private SetPassWordActivity activity;

	PassWordCloseListener(SetPassWordActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finish();
	}
}
