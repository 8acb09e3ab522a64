/*
 * Click listener that starts a vcoin payment: it sets the activity's paymentType to the
 * bbk_vcoin_title string and calls doPayment.
 */
package com.evmerel.payment;

import android.view.View;
import android.view.View.OnClickListener;

import com.evmerel.payment.util.ResourceUtil;

import java.util.Timer;

final class VcoinClickListener implements OnClickListener {
	PaymentActivity activity;

	VcoinClickListener(PaymentActivity paymentActivity) {
		activity = paymentActivity;
	}

	public final void onClick(View v) {
		// visitorDialogShown works as a one-second guard: it is set here and cleared by
		// ClickResetTask, so taps inside that window are dropped.
		if (activity.visitorDialogShown) {
			return;
		} else {
			Timer timer = new Timer();
			timer.schedule(new ClickResetTask(this), 1000L);
			activity.visitorDialogShown = true;
			activity.paymentType = activity.getString(ResourceUtil.getStringId(activity.getApplication(), "bbk_vcoin_title"));

			activity.doPayment();
		}
	}
}
