/*
 * Checks the amount typed on RechargeChoiceActivity and starts the payment through doPayment. It
 * ignores further presses until a SubmitResetTask clears autoPayScheduled one second later.
 */
package com.evmerel.payment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.evmerel.payment.util.ResourceUtil;

import java.util.Timer;

final class RechargeSubmitListener implements android.view.View.OnClickListener{

	
	/**
	 * Package-private because SubmitResetTask reaches the activity through this field.
	 */
	RechargeChoiceActivity activity;
	RechargeSubmitListener(RechargeChoiceActivity activity) {
		super();
		this.activity= activity;
	}

	@Override
	public void onClick(View view) {
		if(activity.autoPayScheduled){//防止用户重复提交在规定时间内			
			return;
		}
		Timer timer = new Timer();
		// The flag is set before validation, so a rejected entry also locks the button until the
		// task clears it after 1000 ms.
		timer.schedule(new SubmitResetTask(this), 1000);
		activity.autoPayScheduled=true;
		
		double amount = 0;
		try {
			amount = Double.parseDouble(activity.amountEditText.getText().toString().trim());
		} catch (NumberFormatException e) {
			// Non-empty text that cannot be parsed, such as abc, becomes 0 and is rejected by
			// either amount rule below. An amount of 0.5 passes only when paymentType is not the
			// bbk_uppay string.
			amount = 0;
		}
		if (TextUtils.isEmpty(activity.amountEditText.getText().toString().trim())) {
			if(activity.getString(ResourceUtil.getStringId(activity.getApplication(), "bbk_uppay")).equalsIgnoreCase(activity.paymentType)){//银联支付金额不能小于1元
			Toast.makeText(activity, "充值金额不能小于1元", Toast.LENGTH_SHORT)
			.show();
			}else{
				Toast.makeText(activity, "充值金额必须大于0元", Toast.LENGTH_SHORT)
				.show();
			}
			return;
		}else if(activity.getString(ResourceUtil.getStringId(activity.getApplication(), "bbk_uppay")).equalsIgnoreCase(activity.paymentType) &&
				amount <1){
			Toast.makeText(activity, "充值金额不能小于1元", Toast.LENGTH_SHORT)
			.show();
			return;
		}else if(amount <=0 &&
				!activity.getString(ResourceUtil.getStringId(activity.getApplication(), "bbk_uppay")).equalsIgnoreCase(activity.paymentType)){
			Toast.makeText(activity, "充值金额必须大于0元", Toast.LENGTH_SHORT)
			.show();
			return;
		}
		//发起支付
		activity.doPayment();
	}
  
}
