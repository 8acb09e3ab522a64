/*
 * Handles card payment outcome codes sent to JCardActivity's handler, first recording each code as
 * cardpay_result usage data. Code 0 passes the order to DetectPayResultActivity, and code 1
 * returns a failed result with the order to the caller; both then finish the screen. Code 2 toasts
 * an error text. Other codes are only recorded, and exceptions are printed.
 */
package com.evmerel.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evmerel.payment.provider.PaymentUsageUtils;

final class JCardHandler extends Handler
{
	private JCardActivity activity;

	JCardHandler(JCardActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		try
		{
			PaymentUsageUtils.saveUsageData(activity, "cardpay_result", msg.what + "");
			switch (msg.what)
			{
			case 0:
				Intent intentDetect = new Intent(activity, DetectPayResultActivity.class);
				intentDetect.putExtra("orderInfo", activity.orderInfo);
				activity.startActivity(intentDetect);
				activity.finish();
				break;

			case 1:
				Intent data = new Intent();
				Bundle payresult = new Bundle();
				payresult.putString("pay_result", "fail");
				payresult.putParcelable("orderInfo", activity.orderInfo);
				data.putExtra("pay_result", payresult);
				activity.setResult(Activity.RESULT_OK, data);
				activity.finish();

				break;

			case 2:
				String msgCode = (String) msg.obj;
				// Only the text before the first # is shown, so a#b shows a.
				String[] msgCodeArry = msgCode.split("#");
				Toast.makeText(activity, msgCodeArry[0], Toast.LENGTH_LONG).show();
				break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
