/*
 * Caches a row's title, subtitle and value text views for reuse.
 */
package com.vivo.account.base.adapter;

import android.widget.TextView;

final class LoginInfoViewHolder {
	TextView titleView;
	TextView subtitleView;
	TextView valueView;
}
