/*
 * Forwards row clicks to PopupMenu's itemSelectedListener, with the position taken from the view's
 * plain tag and isDelete true when the view has a del_his_account_btn tag.
 */
package com.vivo.account.base;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {

	private PopupMenu menu;

	MenuClickListener(PopupMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View v) {
		if (menu.itemSelectedListener != null) {
			Boolean isDelete = v.getTag(menu.getIdByName("del_his_account_btn")) != null;
			int position = (Integer) v.getTag();
			menu.itemSelectedListener.onItemSelected(isDelete, position);
		}
	}
}
