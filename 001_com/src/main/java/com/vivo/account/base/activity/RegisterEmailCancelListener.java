/*
 * Cancel-button handler for a dialog on the email registration screen. It closes the dialog, then
 * records event "005" with the value "cancle" through FunctionUtils.saveEventValues.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

import com.vivo.account.base.Utils.FunctionUtils;

final class RegisterEmailCancelListener
  implements DialogInterface.OnClickListener
{
  private RegisterEmailActiviy activity;

  RegisterEmailCancelListener(RegisterEmailActiviy activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    FunctionUtils.saveEventValues("005", "cancle", this.activity.context);
  }
}
