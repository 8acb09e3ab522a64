/*
 * Caches one editable row's name, login, rename and add labels, its divider and its arrow for
 * reuse.
 */
package com.vivo.account.base.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class EditItemViewHolder {

    public TextView nameView;
    public TextView loginMsgView;
    public TextView renameView;
    public TextView addIdView;
    public ImageView dottedLineView;
    public ImageView arrowView;

}
