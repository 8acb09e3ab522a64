/*
 * Holder for a single TextView reference, with no behavior of its own.
 */
package com.vivo.account.base.activity;

import android.widget.TextView;

final class TextViewHolder {
	TextView textView;
}
