/*
 * Hides PaymentDetailsActivity's progress view and shows its content view on every WebView
 * progress report, whatever its value, so the first report already switches them.
 */
package com.evmerel.payment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class PaymentDetailsChromeClient extends WebChromeClient {

	private PaymentDetailsActivity activity;
	
	PaymentDetailsChromeClient(PaymentDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progressView.setVisibility(View.GONE);
		activity.contentView.setVisibility(View.VISIBLE);
	}
}
