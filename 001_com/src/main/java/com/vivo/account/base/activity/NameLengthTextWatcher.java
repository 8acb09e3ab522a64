/*
 * Caps the sub-account name typed into the activity's dialog input at 15 characters: after each
 * edit, longer text gets a toast and is cut back to its first 15 characters, with the cursor put
 * at the end.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.vivo.account.base.Utils.MResource;

/**
 * 监听器：子账号名长度
 */
final class NameLengthTextWatcher implements TextWatcher{

	private SubAccountActivity activity;
	
	NameLengthTextWatcher(SubAccountActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Length is measured on the edited text s, but the cut text goes to activity.dialogInput,
		// so the two must be the same field; e.g. pasting 20 characters keeps characters 0 to 14.
		if (s.length() > 15){
			Toast.makeText(activity, MResource.getIdByName(
					activity.getApplication(), "string", "vivo_subaccount_formatmore_wrong"), Toast.LENGTH_SHORT).show();
			String text = String.valueOf(s.subSequence(0, 15));
			activity.dialogInput.setText(text);
			activity.dialogInput.setSelection(text.length());
		}
	}

}
