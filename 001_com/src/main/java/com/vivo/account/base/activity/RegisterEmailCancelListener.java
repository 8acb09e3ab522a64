package com.vivo.account.base.activity;

import android.content.DialogInterface;

import com.vivo.account.base.Utils.FunctionUtils;

/**
 * Closes the dialog and records event "005" as "cancle", spelled the same way as the value sent.
 */
final class RegisterEmailCancelListener
  implements DialogInterface.OnClickListener
{
  private RegisterEmailActiviy activity;

  RegisterEmailCancelListener(RegisterEmailActiviy paramRegisterEmailActiviy)
  {
    this.activity = paramRegisterEmailActiviy;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    FunctionUtils.saveEventValues("005", "cancle", this.activity.context);
  }
}
