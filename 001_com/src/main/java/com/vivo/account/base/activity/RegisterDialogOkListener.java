package com.vivo.account.base.activity;

import android.content.DialogInterface;

import com.vivo.account.base.Utils.FunctionUtils;

/**
 * Closes the dialog and records event "005" with the value "ok".
 */
final class RegisterDialogOkListener
  implements DialogInterface.OnClickListener
{
  private RegisterActivity activity;

  RegisterDialogOkListener(RegisterActivity paramRegisterActivity)
  {
    this.activity = paramRegisterActivity;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    FunctionUtils.saveEventValues("005", "ok", this.activity.context);
  }
}
