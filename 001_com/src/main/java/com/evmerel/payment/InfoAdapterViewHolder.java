/*
 * Holds the text, icon and layout views of one row for PaymentRechargeActivity.InfoAdapter.
 */
package com.evmerel.payment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class InfoAdapterViewHolder {
		TextView text;
		ImageView icon;
		RelativeLayout layout;

		
		InfoAdapterViewHolder(
				PaymentRechargeActivity.InfoAdapter infoadapter) {
		}
	}
