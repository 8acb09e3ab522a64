/*
 * When the IMEI field loses focus, it runs CheckFormatUtil.checkIMEI on imeiInput with the flag
 * true and a prompt asking the user to fill in the IMEI.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.vivo.account.base.Utils.CheckFormatUtil;

final class ImeiFocusChangeListener implements OnFocusChangeListener {

	private CommitUserIdentifyActivity activity;
	
	ImeiFocusChangeListener(CommitUserIdentifyActivity	commitUserIdentifyActivity) {
		this.activity = commitUserIdentifyActivity;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		// Gaining focus does nothing.
		if (!hasFocus) {
			CheckFormatUtil.checkIMEI(this.activity.self, activity.imeiInput, true, "请填写IMEI码");
		}
	}
}
