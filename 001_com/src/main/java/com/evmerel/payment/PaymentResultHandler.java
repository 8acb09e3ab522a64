/*
 * Turns payment outcome codes into UI on PaymentActivity. Code 1 shows the text before the first #
 * in a toast. Codes 0 and 3 open PaySuccActivity for a result with request code 1, passing the
 * order and the code as vcoinpay_result and recording payorder_submit as 1 or 2. Other codes do
 * nothing, and thrown exceptions are printed.
 */
package com.evmerel.payment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evmerel.payment.provider.PaymentUsageUtils;

final class PaymentResultHandler extends Handler
{
	private PaymentActivity activity;

	PaymentResultHandler(PaymentActivity activity)
	{
		this.activity = activity;
	}

	public void handleMessage(Message msg)
	{
		try
		{
			final Intent intent = new Intent(activity, PaySuccActivity.class);
			intent.putExtra("orderInfo", activity.orderInfo);
			switch (msg.what)
			{
			case 1:
				String msgCode = (String) msg.obj;
				String[] msgCodeArry = msgCode.split("#");
				Toast.makeText(activity, msgCodeArry[0], Toast.LENGTH_LONG).show();
				return;

			case 0:
				intent.putExtra("vcoinpay_result", 0);
				PaymentUsageUtils.saveUsageData(activity, "payorder_submit", "1");
				activity.startActivityForResult(intent, 1);
				return;

			case 3:
				intent.putExtra("vcoinpay_result", 3);
				PaymentUsageUtils.saveUsageData(activity, "payorder_submit", "2");
				activity.startActivityForResult(intent, 1);
				
				return;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
