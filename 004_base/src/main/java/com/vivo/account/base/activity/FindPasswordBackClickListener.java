/*
 * Click handler that finishes FindPasswordActivity. It closes the screen without setting any
 * result in this code.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class FindPasswordBackClickListener
  implements View.OnClickListener
{
  final FindPasswordActivity activity;

  FindPasswordBackClickListener(FindPasswordActivity findPasswordActivity)
  {
    activity = findPasswordActivity;
  }

  public final void onClick(View view)
  {
    activity.finish();
  }
}
