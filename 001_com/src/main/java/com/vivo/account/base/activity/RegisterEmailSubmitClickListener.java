/*
 * Forwards the click straight to the static startTempLogin helper on RegisterEmailActiviy, passing
 * the owning activity. The class keeps no other state.
 */
package com.vivo.account.base.activity;

import android.view.View;

/**
 * The temporary-account text starts a visitor login.
 */
final class RegisterEmailSubmitClickListener
  implements View.OnClickListener
{
  private RegisterEmailActiviy activity;

  RegisterEmailSubmitClickListener(RegisterEmailActiviy activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    RegisterEmailActiviy.startTempLogin(this.activity);
  }
}
