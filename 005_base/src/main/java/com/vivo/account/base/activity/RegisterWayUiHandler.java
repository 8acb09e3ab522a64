/*
 * Handler bound to the given Looper that runs RegisterwayActivity's doVerify for message 6 and
 * requestMsgNumber for message 10, and ignores all other codes.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class RegisterWayUiHandler extends Handler
{
  private RegisterwayActivity activity;

  public RegisterWayUiHandler(RegisterwayActivity activity, Looper looper)
  {
    super(looper);

    this.activity = activity;
  }

  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 6:
      // Exceptions are caught and printed so that a failure does not propagate out of
      // handleMessage.
      try
      {
        RegisterwayActivity.doVerify(this.activity);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      break;
    case 10:
      try
      {
        RegisterwayActivity.requestMsgNumber(this.activity);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      break;
    default:
      break;
    }
  }
}
