/*
 * OK-button handler for a RegisterActivity dialog. It closes the dialog, then records event "005"
 * with the value "ok" through FunctionUtils.saveEventValues using the activity's context.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

import com.vivo.account.base.Utils.FunctionUtils;

final class RegisterDialogOkListener
  implements DialogInterface.OnClickListener
{
  private RegisterActivity activity;

  RegisterDialogOkListener(RegisterActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    FunctionUtils.saveEventValues("005", "ok", this.activity.context);
  }
}
