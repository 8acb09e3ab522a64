/*
 * Handler that shows the outcome of the protocol request. Message 2 loads the reply text into the
 * web view as UTF-8 HTML, and message 3 hides the progress bar and shows the retry button.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

final class RegisterProtocolResultHandler extends Handler {
    final RegisterProtocolActivity activity;

    /**
     * The no-argument Handler constructor binds to the looper of the creating thread, so that
     * thread must have one.
     */
    private RegisterProtocolResultHandler(RegisterProtocolActivity activity) {
        this.activity = activity;
    }

    RegisterProtocolResultHandler(RegisterProtocolActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        // msg.obj is cast before the code is checked, so both message codes must carry a String or
        // null.
        String result = (String) msg.obj;
        Log.d("RegisterProtocolActivity", "load result is " + result);
        switch (msg.what) {
            case 2:
                activity.protocolWebView.getSettings().setDefaultTextEncodingName(
                        "utf-8");
                activity.protocolWebView.loadDataWithBaseURL(null,
                        result, "text/html", "UTF-8", null);
                Log.d("RegisterProtocolActivity", "mProtocalContentView.loadDataWithBaseURL");
                break;
            case 3:
                activity.progressBar.setVisibility(View.GONE);
                activity.retryButton.setVisibility(View.VISIBLE);
                break;
        }
    }

}
