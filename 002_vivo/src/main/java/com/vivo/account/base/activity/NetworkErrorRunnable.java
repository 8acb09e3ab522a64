/*
 * Clears the helper's loading dialog and, when the connection type is 0, turns the tip text into a
 * clickable retry prompt with no background. With a connection, only the dialog is dismissed.
 */
package com.vivo.account.base.activity;

import android.view.View;

import com.vivo.account.base.net.NetworkUtilities;

final class NetworkErrorRunnable
  implements Runnable
{
  private InfoMoreListHelper helper;

  NetworkErrorRunnable(InfoMoreListHelper helper)
  {
    this.helper = helper;
  }

  public final void run()
  {
    if (this.helper.loadingDialog != null)
      this.helper.loadingDialog.dismiss();
    if (NetworkUtilities.getConnectionType(this.helper.context) == 0)
    {
      this.helper.tipText.setText("无法连接网络，请点击重试");
      this.helper.tipText.setBackground(null);
      this.helper.tipText.setVisibility(View.VISIBLE);
      this.helper.tipText.setClickable(true);
    }
  }
}
