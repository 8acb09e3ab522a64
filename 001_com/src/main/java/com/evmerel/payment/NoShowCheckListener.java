/*
 * Saves the pop-up's check box state under the activity id whenever it toggles. It records a
 * popups_noshow usage value of 1 when the box ends up unchecked and 0 when it ends up checked. The
 * state is read from the box itself rather than from the isChecked argument.
 */
package com.evmerel.payment;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.evmerel.payment.provider.PaymentUsageUtils;
import com.evmerel.payment.util.UtilTool;

final class NoShowCheckListener implements CompoundButton.OnCheckedChangeListener
{
	private final CheckBox checkBox;

	private PaymentActionActivity activity;

	NoShowCheckListener(PaymentActionActivity activity, CheckBox checkBox)
	{
		this.activity = activity;
		this.checkBox = checkBox;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (!checkBox.isChecked())
		{
			UtilTool.setShprefsAtionRecord(activity, activity.activityId, false);
			PaymentUsageUtils.saveUsageData(activity, "popups_noshow", "1");
		}
		else
		{
			UtilTool.setShprefsAtionRecord(activity, activity.activityId, true);
			PaymentUsageUtils.saveUsageData(activity, "popups_noshow", "0");
		}
	}
}
