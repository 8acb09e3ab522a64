package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;

/**
 * Replaces phone registration with email registration; finishing keeps them from stacking.
 */
final class RegisterToEmailClickListener
  implements View.OnClickListener
{
  private RegisterActivity activity;

  RegisterToEmailClickListener(RegisterActivity paramRegisterActivity)
  {
    this.activity = paramRegisterActivity;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity, RegisterEmailActiviy.class);
    this.activity.startActivity(localIntent);
    this.activity.finish();
  }
}
