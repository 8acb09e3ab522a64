package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the protocol screen and keeps registration open underneath.
 */
final class RegisterProtocolClickListener
  implements View.OnClickListener
{
  private RegisterActivity activity;

  RegisterProtocolClickListener(RegisterActivity paramRegisterActivity)
  {
    this.activity = paramRegisterActivity;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity.context, RegisterProtocolActivity.class);
    this.activity.startActivity(localIntent);
  }
}
