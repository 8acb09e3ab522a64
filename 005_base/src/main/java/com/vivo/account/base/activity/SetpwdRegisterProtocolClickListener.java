/*
 * Opens RegisterProtocolActivity on click, using the activity's self reference as the context. No
 * result is read back, so plain startActivity is used.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;

final class SetpwdRegisterProtocolClickListener implements View.OnClickListener {
	/**
	 * SetpwdActivity
	 */
	private SetpwdActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 */
	SetpwdRegisterProtocolClickListener(SetpwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.self,
				RegisterProtocolActivity.class);
		activity.startActivity(intent);
	}
}
