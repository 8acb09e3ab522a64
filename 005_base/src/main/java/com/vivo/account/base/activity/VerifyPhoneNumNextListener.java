/*
 * When the next view is clicked, asks the phone-verification activity to send its verification
 * request, passing the argument 20.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class VerifyPhoneNumNextListener
  implements View.OnClickListener
{
  private FindpwdVerifyPhoneNumActivity activity;
  
  VerifyPhoneNumNextListener(FindpwdVerifyPhoneNumActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(View view)
  {
    activity.sendVerifyRequest(20);
  }
}
