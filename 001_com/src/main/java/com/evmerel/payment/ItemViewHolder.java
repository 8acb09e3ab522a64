/*
 * Three package-private view references for one channel cell; the constructor keeps nothing from
 * the adapter, so all three start null.
 */
package com.evmerel.payment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of one payment-channel cell of PaymentActivity's grid, kept as the cell's tag.
 */
final class ItemViewHolder {
	TextView itemText;
	ImageView itemImage;
	RelativeLayout background;

	ItemViewHolder(PaymentActivity.InfoAdapter adapter) {
	}
}
