/*
 * Handler bound to the Looper given at construction. It reacts only to what 1 by calling
 * SetPassWordActivity.access$000 for the activity, and every other code is dropped.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class SetPassWordHandler extends Handler
{
  final SetPassWordActivity activity;

  public SetPassWordHandler(SetPassWordActivity setPassWordActivity, Looper paramLooper)
  {
    // The looper passed in decides which thread runs handleMessage.
    super(paramLooper);
    activity = setPassWordActivity;
  }

  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    default:
      return;
    case 1:
    }
    SetPassWordActivity localSetPassWordActivity = activity;
    SetPassWordActivity.access$000(localSetPassWordActivity);
  }
}
