/*
 * Caches one history row's child views, so HistoryAccountAdapter.getView looks them up once per
 * inflated row and not on every bind.
 */
package com.vivo.account.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class HistoryItemHolder {
    RelativeLayout accountLayout;
    ImageView deleteButton;
    TextView userNameView;
    TextView lastLogonTimeView;
    View userLine;
}
