/*
 * Click handler that dismisses the AlertDialog passed in at construction and leaves
 * FindPasswordActivity state untouched.
 */
package com.vivo.account.base.activity;

import android.app.AlertDialog;
import android.view.View;

final class FindPasswordCancelClickListener
  implements View.OnClickListener
{
  /**
   * Fixed at construction, so one listener instance serves one dialog.
   */
  private final AlertDialog dialog;
  final FindPasswordActivity activity;

  FindPasswordCancelClickListener(FindPasswordActivity findPasswordActivity, AlertDialog alertDialog)
  {
    activity = findPasswordActivity;
    dialog = alertDialog;
  }

  public final void onClick(View view)
  {
    dialog.dismiss();
  }
}
