/*
 * Checks RegisterActivity's passwordInput with CheckFormatUtil.checkRegisterPassword when the
 * field loses focus, passing true; PasswordTextWatcher runs the same check with false on each
 * edit.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.vivo.account.base.Utils.CheckFormatUtil;

final class PasswordFocusListener implements OnFocusChangeListener {
	
	private RegisterActivity activity;
	
	PasswordFocusListener(RegisterActivity act){
		
		this.activity = act;
		
	}

	public final void onFocusChange(View view, boolean hasfocus) {
		if (!hasfocus) {
			CheckFormatUtil.checkRegisterPassword(activity.context, activity.passwordInput, true);
		}
	}
}
