package com.vivo.account.base.activity;

import android.view.View;

/**
 * The temporary-account text starts a visitor login.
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
    RegisterEmailActiviy.startTempLogin(this.activity);
  }
}
