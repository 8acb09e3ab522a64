/*
 * On every progress callback from the web view, hides the progress bar, shows the protocol web
 * view and enables the agree button, whatever the progress value is.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class RegisterProtocolWebChromeClient extends WebChromeClient {
    final RegisterProtocolActivity activity;

    private RegisterProtocolWebChromeClient(RegisterProtocolActivity activity) {
        this.activity = activity;
    }

    RegisterProtocolWebChromeClient(RegisterProtocolActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setVisibility(View.GONE);
        activity.protocolWebView.setVisibility(View.VISIBLE);
        activity.agreeButton.setEnabled(true);
    }
}
