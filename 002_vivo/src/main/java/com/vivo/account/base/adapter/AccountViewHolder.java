/*
 * Caches a row's title view and its left and right icons so recycled rows skip view lookups.
 */
package com.vivo.account.base.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class AccountViewHolder {
    public TextView titleView;
    public ImageView leftIcon;
    public ImageView rightIcon;
}
