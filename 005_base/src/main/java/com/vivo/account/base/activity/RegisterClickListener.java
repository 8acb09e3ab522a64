/*
 * Click listener that opens RegisterActivity from RegisterwayActivity for a result.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;

final class RegisterClickListener
  implements View.OnClickListener
{
  private RegisterwayActivity activity;

  RegisterClickListener(RegisterwayActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    Intent intent = new Intent(this.activity, RegisterActivity.class);
    // Request code 9 is the same one SendSmsClickListener uses, so both paths return through the
    // same result code.
    this.activity.startActivityForResult(intent, 9);
  }
}
