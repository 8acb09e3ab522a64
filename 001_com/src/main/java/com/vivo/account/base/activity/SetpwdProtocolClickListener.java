/*
 * Click handler on the set-password screen that opens RegisterProtocolActivity, using the
 * activity's self field as context. The current screen is not finished.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;

final class SetpwdProtocolClickListener
  implements View.OnClickListener
{
  private SetpwdActivity activity;

  SetpwdProtocolClickListener(SetpwdActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    Intent intent = new Intent(this.activity.self, RegisterProtocolActivity.class);
    this.activity.startActivity(intent);
  }
}
