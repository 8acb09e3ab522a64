package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;

/**
 * The switchAccount extra tells the login screen it was opened for an account switch.
 */
final class EmailToLoginClickListener
  implements View.OnClickListener
{
  private RegisterEmailActiviy activity;

  EmailToLoginClickListener(RegisterEmailActiviy paramRegisterEmailActiviy)
  {
    this.activity = paramRegisterEmailActiviy;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity, LoginActivity.class);
    localIntent.putExtra("switchAccount", true);
    this.activity.startActivity(localIntent);
    this.activity.finish();
  }
}
