/*
 * Opens the details screen from the pop-up. It first saves the check box state under the activity
 * id and passes activityId, title and appId to PaymentDetailsActivity. It then dismisses the
 * dialog, starts the screen with request code 1, records a popups_click_details usage value and
 * finishes the pop-up activity.
 */
package com.evmerel.payment;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.evmerel.payment.provider.PaymentUsageUtils;
import com.evmerel.payment.util.UtilTool;

final class PaymentDetailsClickListener implements View.OnClickListener
{
	private final CheckBox checkBox;

	private PaymentActionActivity activity;

	PaymentDetailsClickListener(PaymentActionActivity activity, CheckBox checkBox)
	{
		this.activity = activity;
		this.checkBox = checkBox;
	}

	public void onClick(View v)
	{
		UtilTool.setShprefsAtionRecord(activity, activity.activityId, this.checkBox.isChecked());
		Intent intent = new Intent(activity, PaymentDetailsActivity.class);
		
		intent.putExtra("activityId", activity.activityId);
		intent.putExtra("title", activity.title);
		intent.putExtra("appId", activity.appId);
		
		activity.dialog.dismiss();

		activity.startActivityForResult(intent, 1);
		PaymentUsageUtils.saveUsageData(activity, "popups_click_details", "1");
		activity.finish();
	}
}
