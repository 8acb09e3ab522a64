/*
 * Click handler on the phone registration screen that opens RegisterProtocolActivity over it. The
 * current screen is not finished, so Back returns to the form.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;

final class RegisterProtocolClickListener
  implements View.OnClickListener
{
  private RegisterActivity activity;

  RegisterProtocolClickListener(RegisterActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    Intent intent = new Intent(this.activity.context, RegisterProtocolActivity.class);
    this.activity.startActivity(intent);
  }
}
