package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Holds no state and ignores every message.
 */
final class RegisterWayHandler extends Handler
{
  RegisterWayHandler(RegisterwayActivity activity)
  {
  }

  public final void handleMessage(Message msg)
  {
    // No message is acted upon.
  }
}
