/*
 * Receives the result posted by ProtocolLoadResponse. Code 2 carries the protocol HTML, which is
 * loaded into the web view as UTF-8 text/html with no base URL. Code 3 hides the progress bar and
 * shows the retry button.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

final class ProtocolLoadHandler extends Handler {
	private RegisterProtocolActivity activity;

	private ProtocolLoadHandler(RegisterProtocolActivity activity) {
		this.activity = activity;
	}

	ProtocolLoadHandler(RegisterProtocolActivity activity, byte b) {
		this(activity);
	}

	public final void handleMessage(Message msg) {
		// The cast runs before the switch; every code ProtocolLoadResponse posts carries a String
		// in obj.
		String result = (String) msg.obj;
		Log.d("RegisterProtocolActivity", "load result is " + result);
		switch (msg.what) {
		case 2:
			this.activity.protocolWebView.getSettings()
					.setDefaultTextEncodingName("utf-8");
			this.activity.protocolWebView.loadDataWithBaseURL(
					null, result, "text/html", "UTF-8", null);
			Log.d("RegisterProtocolActivity",
					"mProtocalContentView.loadDataWithBaseURL");
			break;
		case 3:
			this.activity.progressBar.setVisibility(View.GONE);
			this.activity.retryButton.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
}
