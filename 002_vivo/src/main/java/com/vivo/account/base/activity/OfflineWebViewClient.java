/*
 * Web view client for the assist web view activity. It logs each URL about to load and leaves the
 * loading decision to the default client. On a load error it points the activity's web view at a
 * bundled offline page.
 */
package com.vivo.account.base.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vivo.account.base.Utils.VivoLog;

final class OfflineWebViewClient extends WebViewClient {
    private AccountAssistWebViewActivity activity;

    OfflineWebViewClient(AccountAssistWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        VivoLog.e("AccountAssistWebViewActivity", "------shouldOverrideUrlLoading()------" + "url: " + url);
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.activity.webView.loadUrl("file:///android_asset/offline.html");
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
