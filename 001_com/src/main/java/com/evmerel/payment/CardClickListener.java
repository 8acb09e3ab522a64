package com.evmerel.payment;

import android.view.View;

final class CardClickListener implements View.OnClickListener {
    private CardActivity activity;

    CardClickListener(CardActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // Closes the card screen with result code 4 and the order, like the back key.
        activity.returnPayResult(4);
    }
}
