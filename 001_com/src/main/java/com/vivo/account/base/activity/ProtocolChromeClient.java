/*
 * Chrome client for the protocol WebView. On any progress update, even the first partial one, it
 * hides the progress bar, shows the web view and enables the agree button.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProtocolChromeClient extends WebChromeClient {
	private RegisterProtocolActivity activity;

	private ProtocolChromeClient(RegisterProtocolActivity activity) {
		this.activity = activity;
	}

	ProtocolChromeClient(RegisterProtocolActivity activity, byte b) {
		this(activity);
	}

	public final void onProgressChanged(WebView view, int newProgress) {
		this.activity.progressBar.setVisibility(View.GONE);
		this.activity.protocolWebView.setVisibility(View.VISIBLE);
		this.activity.agreeButton.setEnabled(true);
	}
}
