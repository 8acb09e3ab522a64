/*
 * Handles messages for AccountAssistWebViewActivity by working directly on the activity's fields.
 * Message 1 renders the stored HTML in the activity's web view, and message 13 hides the assist
 * button notification.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Message;

import com.vivo.assist.AssistWindowManager;

final class AccountAssistWebViewHandler extends Handler {

    private AccountAssistWebViewActivity activity;

    AccountAssistWebViewHandler(AccountAssistWebViewActivity accountAssistWebViewActivity) {
        this.activity = accountAssistWebViewActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                this.activity.webView.getSettings().setJavaScriptEnabled(true);
                // JavaScript is switched on by the line above before this load. The base and
                // history URLs are null, and htmlContent is loaded as an inline UTF-8 HTML string.
                this.activity.webView.loadDataWithBaseURL(null, this.activity.htmlContent, "text/html", "UTF-8", null);
                return;
            case 13:
                this.activity.windowManager = AssistWindowManager.getInstance(this.activity.mContext);
                this.activity.windowManager.hideAssistButtonNotification();
                return;
            // Any other what value is ignored.
            default:
                return;
        }
    }
}
