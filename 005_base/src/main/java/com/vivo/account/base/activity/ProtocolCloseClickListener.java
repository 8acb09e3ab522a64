/*
 * Click listener that finishes the RegisterProtocolActivity it was given, closing the protocol
 * screen when the bound view is tapped.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class ProtocolCloseClickListener
  implements View.OnClickListener
{
  private RegisterProtocolActivity activity;

  ProtocolCloseClickListener(RegisterProtocolActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.finish();
  }
}
