/*
 * Closes the phone-verification activity when its cancel view is clicked; no other work is done
 * before finishing.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class VerifyPhoneNumCancelListener
  implements View.OnClickListener
{
  private FindpwdVerifyPhoneNumActivity activity;
  
  VerifyPhoneNumCancelListener(FindpwdVerifyPhoneNumActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(View view)
  {
    activity.finish();
  }
}
