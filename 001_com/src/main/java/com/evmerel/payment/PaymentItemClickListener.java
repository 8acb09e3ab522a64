/*
 * Handles a pick in the PaymentActivity list by using the item's ItemText as both the screen title
 * and paymentType, then calling controlGroup.
 */
package com.evmerel.payment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class PaymentItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	private PaymentActivity paymentActivity;

	PaymentItemClickListener(PaymentActivity pActivity) {
		super();
		this.paymentActivity = pActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int poistion,
			long id) {
		// Each adapter item must be a HashMap<String, Object> whose ItemText is a String, or these
		// casts throw ClassCastException.
		@SuppressWarnings("unchecked")
		HashMap<String, Object> hashMap = (HashMap<String, Object>) adapterView
				.getItemAtPosition(poistion);
		paymentActivity.setTitle((String) hashMap.get("ItemText")
				); // 根据不同支付方式，改变标题
		paymentActivity.paymentType = (String) hashMap.get("ItemText");
		Log.d("PaymentActivity", "payment_type=" + paymentActivity.paymentType + ",ItemText=" + (String) hashMap.get("ItemText"));	
		paymentActivity.controlGroup();

	}

}
