/*
 * Applies a clicked ticket row to the order. It copies the row's amount and code into the
 * activity's orderInfo, records the code as usage, and returns through finishWithResult with code
 * mBackResult.
 */
package com.evmerel.payment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.evmerel.payment.provider.PaymentUsageUtils;

import java.util.HashMap;

final class TicketItemClickListener implements AdapterView.OnItemClickListener {
    private TicketActivity activity;

    TicketItemClickListener(TicketActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long rowId) {
        HashMap ticketItem = (HashMap)parent.getItemAtPosition(position);
        Log.d("TicketActivity", "ItemClickListener======ticketCode=" + ticketItem.get("ticketCode"));
        // ticket_amount is parsed from its text with Long.valueOf, so "500" becomes 500L.
        activity.orderInfo.setTicketAmount(Long.valueOf(ticketItem.get("ticket_amount").toString()));
        activity.orderInfo.setTicketCode(ticketItem.get("ticketCode") + "");
        PaymentUsageUtils.saveUsageData(activity, "couponlist_choose", ticketItem.get("ticketCode") + "");
        activity.finishWithResult(TicketActivity.mBackResult, activity.orderInfo);
    }
}
