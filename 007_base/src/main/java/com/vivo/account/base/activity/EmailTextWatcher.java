/*
 * Re-validates RegisterActivity's emailInput after every completed edit by calling
 * CheckFormatUtil.checkEmail with false as its last argument. The other two TextWatcher callbacks
 * are left empty.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.vivo.account.base.Utils.CheckFormatUtil;

final class EmailTextWatcher implements TextWatcher {
	
	private RegisterActivity activity;
	
	EmailTextWatcher(RegisterActivity act){
		
		this.activity = act;
		
	}

	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		
	}

	public final void afterTextChanged(Editable editable) {
		CheckFormatUtil.checkEmail(activity.context, activity.emailInput, false);
	}
}
