/*
 * Caches one SubUserAdapter row's views: the account part (name, time, role, level, arrow), the
 * footer layout and the divider, so recycled rows skip findViewById.
 */
package com.vivo.account.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class SubUserViewHolder {

    public TextView nameView;
    public TextView timeView;
    public ImageView arrowImage;
    public LinearLayout userLayout;
    public LinearLayout footLayout;
    public TextView roleView;
    public TextView levelView;
    public View divider;

}
