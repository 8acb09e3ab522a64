/*
 * When the hall field loses focus, it passes theHallInput to CheckFormatUtil.checksize with the
 * flag true and a prompt asking for the hall.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.vivo.account.base.Utils.CheckFormatUtil;

final class LocationFocusChangeListener implements OnFocusChangeListener {

	private CommitUserIdentifyActivity activity;
	
	LocationFocusChangeListener(CommitUserIdentifyActivity	commitUserIdentifyActivity) {
		this.activity = commitUserIdentifyActivity;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		// Gaining focus does nothing.
		if (!hasFocus) {
			CheckFormatUtil.checksize(this.activity.self, activity.theHallInput, true, "请填写所在大厅");
		}
	}
}
