/*
 * Click listener that records a coupon-click usage event, then opens TicketActivity with the
 * PaymentActivity's orderInfo under "orderInfo", using TicketActivity.mBackResult as the request
 * code so the result comes back to that PaymentActivity.
 */
package com.evmerel.payment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.evmerel.payment.provider.PaymentUsageUtils;

final class CouponClickListener implements OnClickListener {
	private PaymentActivity activity;

	CouponClickListener(PaymentActivity paymentActivity) {
		activity = paymentActivity;
	}

	public final void onClick(View v) {
		Log.d("PaymentActivity", "bbk_vcoin_chose_layout onClick");

		// 计费点上报
		PaymentUsageUtils.saveUsageData(activity, "payorder_click_coupon", "1");
		Intent intent = new Intent(activity, TicketActivity.class);
		intent.putExtra("orderInfo", activity.orderInfo);
		activity.startActivityForResult(intent, TicketActivity.mBackResult);
	}
}
