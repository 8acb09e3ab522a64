/*
 * Handles taps on the three operator tabs of CardActivity. Each tap clears the amount, card number
 * and password fields. For its tab it then stores the operator code, the card type string and the
 * expected number and password lengths on the activity, rewrites the two tip labels from them, and
 * marks only that tab selected.
 */
package com.evmerel.payment;

import android.view.View;

import com.evmerel.payment.util.ResourceUtil;

final class CardTypeTabListener implements View.OnClickListener
{

	private CardActivity activity;

	private int type;

	private CardTypeTabListener(CardActivity activity, int type)
	{
		this.activity = activity;
		this.type = 0;
		this.type = type;
	}

	/**
	 * The byte argument is not read. It only selects this package-visible constructor, which
	 * delegates to the private one.
	 */
	CardTypeTabListener(CardActivity activity, int type, byte unused)
	{
		this(activity, type);
	}

	/**
	 * Called when a view has been clicked. 点击事件
	 *
	 * @param v The view that was clicked.
	 */
	@Override
	public void onClick(View v)
	{
		activity.amountInput.setText("");
		activity.cardNumberInput.setText("");
		activity.cardPasswdInput.setText("");

		// Types 0, 1 and 2 map to operators 1, 2 and 3. Any other type only clears the fields.
		if (type == 0)
		{
			activity.selectedOperator = 1;
			activity.cardType = "100001";
			activity.cardNumberLength = 17;
			activity.cardPasswordLength = 18;
			// bbk_card_tip3 is formatted with the two lengths as strings, so for type 0 it
			// receives 17 and 18.
			activity.cardLenTip.setText(activity.getString(ResourceUtil.getStringId(activity.getApplication(), "bbk_card_tip3"), activity.cardNumberLength + "",
					activity.cardPasswordLength + ""));
			// bbk_card_tip4 takes the operator's own service text as its argument.
			activity.cardCsTip.setText(activity.getString(ResourceUtil.getStringId(activity.getApplication(), "bbk_card_tip4"),
					activity.getString(ResourceUtil.getStringId(activity.getApplication(), "bbk_client_server_yd"))));
			activity.yidongTab.setSelected(true);
			activity.liantongTab.setSelected(false);
			activity.dianxinTab.setSelected(false);
		}
		else if (type == 1)
		{
			activity.selectedOperator = 2;
			activity.cardType = "100002";
			activity.cardNumberLength = 15;
			activity.cardPasswordLength = 19;
			activity.cardLenTip.setText(activity.getString(ResourceUtil.getStringId(activity.getApplication(), "bbk_card_tip3"), activity.cardNumberLength + "",
					activity.cardPasswordLength + ""));
			activity.cardCsTip.setText(activity.getString(ResourceUtil.getStringId(activity.getApplication(), "bbk_card_tip4"),
					activity.getString(ResourceUtil.getStringId(activity.getApplication(), "bbk_client_server_lt"))));
			activity.yidongTab.setSelected(false);
			activity.liantongTab.setSelected(true);
			activity.dianxinTab.setSelected(false);
		}
		else if (type == 2)
		{
			activity.selectedOperator = 3;
			activity.cardType = "100003";
			activity.cardNumberLength = 19;
			activity.cardPasswordLength = 18;
			activity.cardLenTip.setText(activity.getString(ResourceUtil.getStringId(activity.getApplication(), "bbk_card_tip3"), activity.cardNumberLength + "",
					activity.cardPasswordLength + ""));
			activity.cardCsTip.setText(activity.getString(ResourceUtil.getStringId(activity.getApplication(), "bbk_card_tip4"),
					activity.getString(ResourceUtil.getStringId(activity.getApplication(), "bbk_client_server_dx"))));
			activity.yidongTab.setSelected(false);
			activity.liantongTab.setSelected(false);
			activity.dianxinTab.setSelected(true);
		}
	}
}
