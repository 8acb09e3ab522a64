package com.vivo.account.base.activity;

import android.view.View;

/**
 * Passes the tap to the activity's static email submit routine.
 */
final class RegisterEmailSubmitClickListener
  implements View.OnClickListener
{
  private RegisterEmailActiviy activity;

  RegisterEmailSubmitClickListener(RegisterEmailActiviy paramRegisterEmailActiviy)
  {
    this.activity = paramRegisterEmailActiviy;
  }

  public final void onClick(View paramView)
  {
    RegisterEmailActiviy.submitEmailRegister(this.activity);
  }
}
