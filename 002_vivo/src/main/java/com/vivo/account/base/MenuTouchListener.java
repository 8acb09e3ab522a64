/*
 * Acts as the popup's touch interceptor. A touch outside the window dismisses it and is consumed,
 * and every other event is passed on.
 */
package com.vivo.account.base;

import android.view.MotionEvent;
import android.view.View;

final class MenuTouchListener implements View.OnTouchListener {
	
	private PopupMenu menu;
	
	MenuTouchListener(PopupMenu menu){
		this.menu = menu;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			menu.popupWindow.dismiss();
			return true;
		}
		return false;
	}
	
}
