/*
 * When the account field of RegisterEmailActiviy loses focus, copies its trimmed text into
 * userName and runs CheckFormatUtil.checkEmail with true as the last argument.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.vivo.account.base.Utils.CheckFormatUtil;

final class EmailFocusListener implements OnFocusChangeListener {
	
	private RegisterEmailActiviy activity;
	
	EmailFocusListener(RegisterEmailActiviy act){
		this.activity = act;
	}

	public final void onFocusChange(View view, boolean hasfocus) {
		if (!hasfocus) {
            activity.userName = activity.accountNameInput.getEditableText().toString()
					.trim();
			CheckFormatUtil.checkEmail(activity.context, activity.accountNameInput, true);
		}
	}
}
