/*
 * Click handler that passes code 19 to VerifyPhoneNumActivity.sendRequest. That is the code
 * VerifyPhoneHandler maps to commitVerifyCode.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class VerifyPhoneSendCodeClickListener
  implements View.OnClickListener
{
  final VerifyPhoneNumActivity activity;

  VerifyPhoneSendCodeClickListener(VerifyPhoneNumActivity verifyPhoneNumActivity)
  {
    activity = verifyPhoneNumActivity;
  }

  public final void onClick(View view)
  {
    VerifyPhoneNumActivity.sendRequest(activity, 19);
  }
}
