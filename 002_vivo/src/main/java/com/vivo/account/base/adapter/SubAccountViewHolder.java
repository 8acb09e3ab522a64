/*
 * Caches the name, login, rename and add labels, the divider and the arrow of one
 * SubAccountAdapter row; it is stored as the row's tag.
 */
package com.vivo.account.base.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SubAccountViewHolder {

    public TextView nameView;
    public TextView loginMsgView;
    public TextView renameView;
    public TextView addIdView;
    public ImageView dottedLineView;
    public ImageView arrowView;

}
