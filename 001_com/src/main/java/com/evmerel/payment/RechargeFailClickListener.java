/*
 * Click listener that makes PaymentRechargeActivity fail the payment with code 6001 and the
 * message Constants returns for that code.
 */
package com.evmerel.payment;

import android.view.View;

import com.evmerel.payment.util.Constants;

final class RechargeFailClickListener implements android.view.View.OnClickListener{

	
	private PaymentRechargeActivity activity;
	RechargeFailClickListener(PaymentRechargeActivity activity) {
		super();
		this.activity= activity;
	}

	@Override
	public void onClick(View view) {
		activity.failForPay("6001", Constants.getErrorMsg("6001"));

	}
  
}
