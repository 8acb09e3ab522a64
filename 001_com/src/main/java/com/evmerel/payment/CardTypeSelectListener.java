/*
 * Copies the label the user picks in a list dialog into CardActivity's amount field. The which
 * index must lie within the items array given at construction.
 */
package com.evmerel.payment;

import android.content.DialogInterface;

final class CardTypeSelectListener implements DialogInterface.OnClickListener
{
	private CardActivity activity;

	private final String[] items;

	CardTypeSelectListener(CardActivity activity, String[] items)
	{
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.amountInput.setText(items[which]);
		activity.amountInput.setText(items[which]);
	}

}
