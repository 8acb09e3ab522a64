/*
 * When the top-up amount field loses focus, it passes topUpAmountInput to
 * CheckFormatUtil.checksize with the flag true and a prompt asking for the amount.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.vivo.account.base.Utils.CheckFormatUtil;

final class RechargeAmountFocusChangeListener implements OnFocusChangeListener {

	private CommitUserIdentifyActivity activity;
	
	RechargeAmountFocusChangeListener(CommitUserIdentifyActivity	commitUserIdentifyActivity) {
		this.activity = commitUserIdentifyActivity;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		// Gaining focus does nothing.
		if (!hasFocus) {
			CheckFormatUtil.checksize(this.activity.self, activity.topUpAmountInput, true, "请填写充值金额");
		}
	}
}
