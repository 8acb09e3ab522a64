/*
 * Click handler that finishes VerifyPhoneNumActivity. It closes the screen without setting any
 * result in this code.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class VerifyPhoneFinishClickListener
  implements View.OnClickListener
{
  final VerifyPhoneNumActivity activity;

  VerifyPhoneFinishClickListener(VerifyPhoneNumActivity verifyPhoneNumActivity)
  {
    activity = verifyPhoneNumActivity;
  }

  public final void onClick(View view)
  {
    activity.finish();
  }
}
