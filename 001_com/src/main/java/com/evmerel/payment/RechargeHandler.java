/*
 * Handles payment outcomes and moves RechargeChoiceActivity on to match them. The activity is held
 * through a WeakReference, and a message is dropped once the activity is gone. msg.obj is a string
 * of the form text#code, split on '#'. msg.what selects success (0), failure (1) or error (2), and
 * any exception while handling, such as a missing code part, is caught and printed.
 */
package com.evmerel.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evmerel.payment.provider.PaymentUsageUtils;

import java.lang.ref.WeakReference;

final class RechargeHandler extends Handler {
	private final WeakReference activityRef;

	public RechargeHandler(RechargeChoiceActivity activity) {
		activityRef = new WeakReference(activity);
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		RechargeChoiceActivity activity = (RechargeChoiceActivity) activityRef
				.get();
		if (activity == null)
			return;
		try {
			activity.amountEditText.requestFocus();
			String result = (String) msg.obj;
			String[] msgObj = result.split("#");
			PaymentUsageUtils.saveUsageData(
					activity,
					"amount_result",
					msg.what + "");
			switch (msg.what) {
			case 0: // 支付成功
				Intent intent = new Intent(activity, DetectPayResultActivity.class);
				intent.putExtra("orderInfo", activity.orderInfo);
				activity.startActivity(intent);
				activity.finish();
				break;
			case 1: // 支付失败
				// 6000, 6002 and 9999 show the text part. 6001, 66200003 and 4000 are ignored.
				// 4012 returns RESULT_OK with a pay_result bundle holding fail and the order. Any
				// other code opens DetectPayResultActivity. Example: obj msg#6001 gives msgObj[1]
				// = 6001, so nothing happens.
				if(("6000".equals(msgObj[1])) || ("6002".equals(msgObj[1])) ||
						("9999".equals(msgObj[1]))){
					Toast.makeText(activity, msgObj[0],
							Toast.LENGTH_LONG).show();
				}else if(("6001".equals(msgObj[1])) || ("66200003".equals(msgObj[1])) ||
						("4000".equals(msgObj[1]))){
					// 不做处理
				}
				else if("4012".equals(msgObj[1])){
					Intent intentResult = new Intent();
	                final Bundle bundle = new Bundle();
	                bundle.putString("pay_result", "fail");
	                bundle.putParcelable("orderInfo", activity.orderInfo);
	                intentResult.putExtra("pay_result", bundle);
	                activity.setResult(Activity.RESULT_OK, intentResult);
	                activity.finish();
				}
				else
				{
					Intent intentPayFail = new Intent(activity, DetectPayResultActivity.class);
					intentPayFail.putExtra("orderInfo", activity.orderInfo);
					// A negative request code delivers no result, so this acts like startActivity.
					activity.startActivityForResult(intentPayFail, -1);
					activity.finish();
				}
				break;
			case 2: // 出错
				// For obj #x the text part is empty, so no toast is shown.
				if(!msgObj[0].equals("")){
					Toast.makeText(activity, msgObj[0],
							Toast.LENGTH_LONG).show();
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
