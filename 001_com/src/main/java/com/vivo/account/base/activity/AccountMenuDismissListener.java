/*
 * When the account history popup closes, clears the activity's historyPopupShowing flag and then
 * refreshes the history button so it matches the closed popup.
 */
package com.vivo.account.base.activity;

import android.widget.PopupWindow;

import com.vivo.account.base.Utils.VivoLog;

final class AccountMenuDismissListener implements PopupWindow.OnDismissListener {

	private LoginAccountMenuClickListener owner;

	AccountMenuDismissListener(LoginAccountMenuClickListener owner) {
		this.owner = owner;
	}
	@Override
	public void onDismiss() {
		VivoLog.e("*************onDismiss**************");
		owner.activity.historyPopupShowing = false;
		owner.activity.updateHistoryButton();
	}
}
