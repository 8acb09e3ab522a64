/*
 * Click listener that forwards every click to cancelPay on the PaymentActivity it was built with.
 */
package com.evmerel.payment;

import android.view.View;
import android.view.View.OnClickListener;

final class PaymentBackClickListener implements OnClickListener
{
    private PaymentActivity activity;

    PaymentBackClickListener(PaymentActivity paymentActivity)
    {
        activity = paymentActivity;
    }

    public final void onClick(View v)
    {
        activity.cancelPay();
    }
}
