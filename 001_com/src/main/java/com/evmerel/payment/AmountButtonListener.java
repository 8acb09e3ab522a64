/*
 * Fills the recharge amount field of RechargeChoiceActivity with a preset value when one of the
 * preset buttons is clicked. It finds the clicked button by comparing its view id with resource
 * ids looked up by name on each click.
 */
package com.evmerel.payment;

import android.view.View;

import com.evmerel.payment.util.ResourceUtil;

final class AmountButtonListener implements View.OnClickListener {
	private RechargeChoiceActivity activity;

	AmountButtonListener(RechargeChoiceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// A view that matches none of the six ids leaves the text unchanged, but the caret is
		// still moved to the end below.
		if (view.getId() == ResourceUtil.getId(activity.getApplication(), "widget10"))
			activity.amountEditText.setText("10");
		else if (view.getId() == ResourceUtil.getId(activity.getApplication(), "widget50"))
			activity.amountEditText.setText("50");
		else if (view.getId() == ResourceUtil.getId(activity.getApplication(), "widget100"))
			activity.amountEditText.setText("100");
		else if (view.getId() == ResourceUtil.getId(activity.getApplication(), "widget500"))
			activity.amountEditText.setText("500");
		else if (view.getId() == ResourceUtil.getId(activity.getApplication(), "widget1000"))
			activity.amountEditText.setText("1000");
		else if (view.getId() == ResourceUtil.getId(activity.getApplication(), "widget2000"))
			activity.amountEditText.setText("2000");

		// 光标移至最后
		activity.amountEditText.setSelection(activity.amountEditText.getText().length());
	}

}
