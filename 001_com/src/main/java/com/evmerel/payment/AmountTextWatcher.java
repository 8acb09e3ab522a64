/*
 * Keeps the recharge amount field in a valid money format while the user types, writing each
 * correction back to the activity's amountEditText and moving the cursor. It does three things: it
 * cuts text past two decimals, turns a lone "." into "0.", and trims a leading zero that no point
 * follows down to "0".
 */
package com.evmerel.payment;

import android.text.Editable;
import android.text.TextWatcher;

final class AmountTextWatcher implements TextWatcher {

	private RechargeChoiceActivity activity;
	
	AmountTextWatcher(RechargeChoiceActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		if (s.toString().contains(".")) {
			// Counts the characters after the point. For "12.345" that is 6 - 1 - 2 = 3, so the
			// text is cut to "12.34".
			if (s.length() - 1 - s.toString().indexOf(".") > 2) {
				s = s.toString()
						.subSequence(0,
								s.toString().indexOf(".") + 3);
				activity.amountEditText.setText(s);
				activity.amountEditText.setSelection(s.length());
			}
		}
		if (s.toString().trim().substring(0).equals(".")) {
			s = "0" + s;
			activity.amountEditText.setText(s);
			activity.amountEditText.setSelection(2);
		}

		if (s.toString().startsWith("0")
				&& s.toString().trim().length() > 1) {
			if (!s.toString().substring(1, 2).equals(".")) {
				activity.amountEditText.setText(s.subSequence(0, 1));
				activity.amountEditText.setSelection(1);
				return;
			}
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public final void afterTextChanged(Editable s) {}
}
