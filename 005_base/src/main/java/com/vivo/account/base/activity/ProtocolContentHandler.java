/*
 * Applies results from ProtocolLoadResponder to RegisterProtocolActivity. Message 2 renders the
 * fetched HTML in the WebView, and message 3 hides the progress bar and shows the retry button.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

final class ProtocolContentHandler extends Handler
{
  private RegisterProtocolActivity activity;

  private ProtocolContentHandler(RegisterProtocolActivity activity)
  {
    this.activity = activity;
  }

  public final void handleMessage(Message msg)
  {
    // Both codes posted by ProtocolLoadResponder carry a String in obj, so the cast holds for
    // them.
    String str = (String)msg.obj;
    Log.d("RegisterProtocolActivity", "load result is " + str);
    switch (msg.what)
    {
    case 2:
      this.activity.protocolWebView.getSettings().setDefaultTextEncodingName("utf-8");
      // A null base URL and history URL are passed, so the page is loaded from the string alone.
      this.activity.protocolWebView.loadDataWithBaseURL(null, str, "text/html", "UTF-8", null);
      Log.d("RegisterProtocolActivity", "mProtocalContentView.loadDataWithBaseURL");
      break;

    case 3:
      // On failure the WebView is left as it is; only the retry button becomes available.
      this.activity.progressBar.setVisibility(View.GONE);
      this.activity.retryButton.setVisibility(View.VISIBLE);
      break;

    default:
      break;
    }
  }

  ProtocolContentHandler(RegisterProtocolActivity activity, byte marker)
  {
    this(activity);
  }
}
