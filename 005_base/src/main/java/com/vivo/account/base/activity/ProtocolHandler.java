package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Only message 1 does anything: it calls loadProtocolContent. Every other message is ignored.
 */
final class ProtocolHandler extends Handler
{
  private RegisterProtocolActivity activity;

  public ProtocolHandler(RegisterProtocolActivity activity, Looper looper)
  {
    super(looper);
    this.activity = activity;
  }

  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 1:
      RegisterProtocolActivity.loadProtocolContent(this.activity);
      break;
    default:
      break;
    }
  }
}
