/*
 * WebView chrome client that reveals the protocol page and enables the agree button of
 * RegisterProtocolActivity.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProtocolWebChromeClient extends WebChromeClient
{
  private RegisterProtocolActivity activity;

  private ProtocolWebChromeClient(RegisterProtocolActivity activity)
  {
    this.activity = activity;
  }

  /**
   * This runs on every progress update, including the first, so the page and agree button appear
   * before loading completes; newProgress is not checked.
   */
  public final void onProgressChanged(WebView view, int newProgress)
  {
    this.activity.progressBar.setVisibility(View.GONE);
    this.activity.protocolWebView.setVisibility(View.VISIBLE);
    this.activity.agreeButton.setEnabled(true);
  }

  ProtocolWebChromeClient(RegisterProtocolActivity activity, byte marker)
  {
    this(activity);
  }
}
