/*
 * Handler that runs VerifyPhoneNumActivity's requests on the Looper passed in. what 19 calls
 * commitVerifyCode and what 20 calls getVerifyCode, and other codes are ignored. These are the
 * codes that VerifyPhoneSendCodeClickListener and VerifyPhoneResendCodeClickListener pass to
 * sendRequest.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class VerifyPhoneHandler extends Handler
{
  final VerifyPhoneNumActivity activity;

  public VerifyPhoneHandler(VerifyPhoneNumActivity paramVerifyPhoneNumActivity, Looper paramLooper)
  {
    super(paramLooper);
    activity = paramVerifyPhoneNumActivity;
  }

  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 19:
      VerifyPhoneNumActivity localVerifyPhoneNumActivity1 = activity;
      localVerifyPhoneNumActivity1.commitVerifyCode();
      return;
    case 20:
      VerifyPhoneNumActivity localVerifyPhoneNumActivity2 = activity;
      localVerifyPhoneNumActivity2.getVerifyCode();
      break;
    default:
      break;
    }
  }
}
