/*
 * Handles a pick in the account history popup. A delete removes the saved account; any other pick
 * fills the login fields with that account and password. In both cases the list is reloaded and
 * the popup is closed.
 */
package com.vivo.account.base.activity;

import com.vivo.account.base.PopupMenu;
import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.VivoLog;

final class AccountMenuItemSelectListener implements
		PopupMenu.OnItemSelectedListener {

	private LoginAccountMenuClickListener owner;

	AccountMenuItemSelectListener(LoginAccountMenuClickListener owner) {
		this.owner = owner;
	}
	@Override
	public void onItemSelected(Boolean delete, int index) {
		VivoLog.e("LoginActivity", "------onItemSelected()----------\r\n delete: "
				+ delete + "　index:　" + index);
		// The name and password are read before the list is reloaded below, so index still points
		// into the list the popup showed.
		String account = owner.activity.accountInfos.get(index).getName();
		String pwd = owner.activity.accountInfos.get(index).getPwd();
		VivoLog.e("LoginActivity", "------account" + account);
		if (delete) {
			// 当DELETE时删除数据库并删除列表中的对应项
			FunctionUtils.delelteAccountInfo(owner.activity, account);
			owner.activity.exportDB();
			// Both inputs are cleared only when the deleted account is the one currently typed.
			if (account.equals(owner.activity.accountInput.getText().toString())) {
				owner.activity.accountInput.setText("");
				owner.activity.passwordInput.setText("");
			}
			if (index == 0) {
				owner.activity.bbkAccountManager.clearSpAccount(account);
			}

			owner.activity.mDBhasChange = true;
		} else {
			owner.activity.fillAccountAndPwd2(account, pwd);
		}
		owner.activity.accountInfos = FunctionUtils
				.queryAllExcpTemp(owner.activity.accountInfoKeys,
						owner.activity.mContext);
		owner.activity.refreshMoreBtn2();
		// If the popup was built by LoginAccountMenuClickListener, this dismiss runs
		// AccountMenuDismissListener, which resets historyPopupShowing.
		owner.activity.historyPopup.getPopupWindow().dismiss();
	}
}
