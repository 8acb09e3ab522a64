/*
 * Caches one account row's child views as the row's tag, so PopupMenuAdapter finds them once per
 * inflated row.
 */
package com.vivo.account.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ViewHolder {
    TextView userName;

    TextView lastLogonTime;

    RelativeLayout layout;

    ImageView deleteButton;

    View divider;

}
