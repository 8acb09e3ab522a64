/*
 * Click handler on the phone registration screen that opens LoginActivity with "switchAccount" set
 * to true. It then finishes the registration screen.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;

final class RegisterToLoginClickListener
  implements View.OnClickListener
{
  private RegisterActivity activity;

  RegisterToLoginClickListener(RegisterActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    Intent intent = new Intent(this.activity, LoginActivity.class);
    intent.putExtra("switchAccount", true);
    this.activity.startActivity(intent);
    this.activity.finish();
  }
}
