/*
 * Click handler that switches from phone registration to RegisterEmailActiviy. It finishes the
 * phone screen after starting the email screen, so Back does not return to it.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;

final class RegisterToEmailClickListener
  implements View.OnClickListener
{
  private RegisterActivity activity;

  RegisterToEmailClickListener(RegisterActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    Intent intent = new Intent(this.activity, RegisterEmailActiviy.class);
    this.activity.startActivity(intent);
    this.activity.finish();
  }
}
