/*
 * Opens the account history dropdown. Each click builds a new PopupMenu anchored to deviderLine,
 * attaches the dismiss and item-selection listeners, and only then shows it.
 */
package com.vivo.account.base.activity;

import android.view.View;

import com.vivo.account.base.PopupMenu;

final class LoginAccountMenuClickListener implements View.OnClickListener {

	/**
	 * Package-private so the two listeners created here can reach the activity through
	 * owner.activity.
	 */
	LoginActivity activity;
	LoginAccountMenuClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 此处为实现点击下拉图解，弹出帐号list

		activity.historyPopup = new PopupMenu(activity, activity.deviderLine);
		activity.historyPopup.getPopupWindow().setOnDismissListener(
				new AccountMenuDismissListener(this));
		activity.historyPopup
				.setOnItemSelectedListener(new AccountMenuItemSelectListener(
						this));
		activity.showHistoryPopup();
	}
}
