/*
 * Click handler that replaces the email registration screen with RegisterActivity. It finishes the
 * current screen after starting the new one, so Back does not return here.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;

final class EmailToRegisterClickListener
  implements View.OnClickListener
{
  private RegisterEmailActiviy activity;

  EmailToRegisterClickListener(RegisterEmailActiviy activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    Intent intent = new Intent(this.activity, RegisterActivity.class);
    this.activity.startActivity(intent);
    this.activity.finish();
  }
}
