/*
 * Click handler on the email registration screen that opens RegisterProtocolActivity on top of it.
 * It does not finish the current screen, so Back returns to the form.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;

final class RegisterEmailProtocolClickListener
  implements View.OnClickListener
{
  private RegisterEmailActiviy activity;

  RegisterEmailProtocolClickListener(RegisterEmailActiviy activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    Intent intent = new Intent(this.activity.context, RegisterProtocolActivity.class);
    this.activity.startActivity(intent);
  }
}
