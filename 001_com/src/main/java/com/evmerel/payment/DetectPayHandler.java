/*
 * Counts down the detection timer on the handler's thread. Each message, whatever its content,
 * first decrements detectSecNum and then shows the new value in the button label.
 */
package com.evmerel.payment;

import android.os.Handler;
import android.os.Message;

import com.evmerel.payment.util.ResourceUtil;

final class DetectPayHandler extends Handler
{
	private DetectPayResultActivity activity;

	DetectPayHandler(DetectPayResultActivity mActivity)
	{
		this.activity = mActivity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		activity.button.setText(activity.getString(ResourceUtil.getStringId(activity.getApplication(), "bbk_result_detecting_bt"), --activity.detectSecNum
				+ ""));
		super.handleMessage(msg);
	}
}
