/*
 * Click handler that passes code 20 to VerifyPhoneNumActivity.sendRequest. That is the code
 * VerifyPhoneHandler maps to getVerifyCode.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class VerifyPhoneResendCodeClickListener
  implements View.OnClickListener
{
  final VerifyPhoneNumActivity activity;

  VerifyPhoneResendCodeClickListener(VerifyPhoneNumActivity verifyPhoneNumActivity)
  {
    activity = verifyPhoneNumActivity;
  }

  public final void onClick(View view)
  {
    VerifyPhoneNumActivity.sendRequest(activity, 20);
  }
}
