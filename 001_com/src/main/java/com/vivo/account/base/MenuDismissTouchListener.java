/*
 * Dismisses the owning PopupMenu's window when a touch lands outside it and consumes that event;
 * any other touch returns false so normal handling continues.
 */
package com.vivo.account.base;

import android.view.MotionEvent;
import android.view.View;

final class MenuDismissTouchListener implements View.OnTouchListener {
    private PopupMenu menu ;
    /**
     * 点击菜单外部时关闭菜单
     * 
     * @param menu
     */
    MenuDismissTouchListener(PopupMenu menu) {
        this.menu = menu;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction()==MotionEvent.ACTION_OUTSIDE){
            menu.popupWindow.dismiss();
            return true;
        }
        return false;
    }
}
