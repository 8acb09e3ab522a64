/*
 * Click listener that closes PaymentDetailsActivity by calling finish on it.
 */
package com.evmerel.payment;

import android.view.View;

final class PaymentDetailsCloseListener implements android.view.View.OnClickListener{

	
	private PaymentDetailsActivity activity;
	PaymentDetailsCloseListener(PaymentDetailsActivity activity) {
		super();
		this.activity= activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
  
}
