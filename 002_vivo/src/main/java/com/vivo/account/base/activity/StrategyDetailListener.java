/*
 * Receives the result of an item detail request and reports it to the assist web view activity
 * through its handler. On failure it logs the status and sends message 2. On success it stores the
 * detail's content as the activity's HTML and sends message 1.
 */
package com.vivo.account.base.activity;

import android.util.Log;

import com.huanju.data.content.raw.info.HjInfoDetail;
import com.huanju.data.content.raw.listener.IHjRequestItemDetailListener;

final class StrategyDetailListener implements IHjRequestItemDetailListener {
    private AccountAssistWebViewActivity activity;

    StrategyDetailListener(AccountAssistWebViewActivity activity) {
        this.activity = activity;
    }

    public final void onFailed(int httpStatusCode, int errorCode, String errorMessage) {
        Log.w("AccountAssistWebViewActivity", "requestStrategyDetail-onFailed httpStatusCode = " + httpStatusCode + ";errorCode = " + errorCode + ";errorMessage = " + errorMessage);
        this.activity.handler.sendEmptyMessage(2);
    }

    public final void onSuccess(Object result) {
        // The HTML is stored before message 1 is sent, so the handler finds it set.
        this.activity.htmlContent = ((HjInfoDetail) result).content;
        this.activity.handler.sendEmptyMessage(1);
    }
}
