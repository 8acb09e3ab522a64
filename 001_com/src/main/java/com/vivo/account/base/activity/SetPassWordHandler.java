/*
 * Handler bound to the Looper passed in. It calls SetPassWordActivity.resetPassword for message 1
 * and ignores every other code, so the thread that runs the reset depends on that Looper.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class SetPassWordHandler extends Handler
{
  private SetPassWordActivity activity;

  public SetPassWordHandler(SetPassWordActivity activity, Looper looper)
  {
    super(looper);
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 1:
      this.activity.resetPassword();
      break;
    default:
      break;
    }
  }
}
