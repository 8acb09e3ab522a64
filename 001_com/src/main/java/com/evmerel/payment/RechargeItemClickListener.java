/*
 * Handles a pick in the PaymentRechargeActivity list by taking the item's ItemText as the title
 * and payType, then starting the payment at once through doPayment.
 */
package com.evmerel.payment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class RechargeItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	private PaymentRechargeActivity activity;

	RechargeItemClickListener(PaymentRechargeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int poistion,
			long id) {
		// Items must be HashMap<String, Object> with a String ItemText, or the casts throw
		// ClassCastException.
		@SuppressWarnings("unchecked")
		HashMap<String, Object> hashMap = (HashMap<String, Object>) adapterView
				.getItemAtPosition(poistion);
		activity.setTitle((String) hashMap.get("ItemText")); // 根据不同支付方式，改变标题
		activity.payType = (String) hashMap.get("ItemText");

		Log.d("PaymentRechargeActivity",
				"payment_type=" + activity.payType + ",ItemText="
						+ (String) hashMap.get("ItemText"));
		activity.doPayment();

	}

}
