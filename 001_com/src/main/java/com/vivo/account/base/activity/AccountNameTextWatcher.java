/*
 * Keeps the account field's decorations in step with its text. An empty field shows the unselected
 * user icon and hides the clear button. Any text shows the selected icon and the clear button, and
 * refreshes the history button.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoLog;

final class AccountNameTextWatcher implements TextWatcher {

	private LoginActivity activity;

	AccountNameTextWatcher(LoginActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// 当输入框已经有文字的时候，在这个方法里处理
		VivoLog.e("-name----afterTextChanged--------" + s);
		if (TextUtils.isEmpty(s)) {
			activity.userImage
					.setBackgroundResource(MResource.getIdByName(activity, "drawable",
							"vivo_account_icon_unselected"));
			activity.cleanAccountBtn.setVisibility(View.GONE);
		} else {
			// Moves the caret to the end after every non-empty change, including text set by code.
			Selection.setSelection(s, s.length());
			activity.userImage.setBackgroundResource(MResource
					.getIdByName(activity, "drawable",
							"vivo_account_icon_selected"));
			activity.cleanAccountBtn
					.setVisibility(View.VISIBLE);
			activity.updateHistoryButton();
		}
	}
}
