package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the looper passed in; only what == 1 has an effect, and every other code is ignored.
 */
final class SetPassWordHandler extends Handler
{
  private SetPassWordActivity activity;

  public SetPassWordHandler(SetPassWordActivity paramSetPassWordActivity, Looper paramLooper)
  {
    super(paramLooper);
    this.activity = paramSetPassWordActivity;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 1:
      this.activity.resetPassword();
      break;
    default:
      break;
    }
  }
}
