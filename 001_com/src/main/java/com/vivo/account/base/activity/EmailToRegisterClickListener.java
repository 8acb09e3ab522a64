package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;

/**
 * Goes back to phone registration and finishes this screen so the two do not stack.
 */
final class EmailToRegisterClickListener
  implements View.OnClickListener
{
  private RegisterEmailActiviy activity;

  EmailToRegisterClickListener(RegisterEmailActiviy paramRegisterEmailActiviy)
  {
    this.activity = paramRegisterEmailActiviy;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity, RegisterActivity.class);
    this.activity.startActivity(localIntent);
    this.activity.finish();
  }
}
