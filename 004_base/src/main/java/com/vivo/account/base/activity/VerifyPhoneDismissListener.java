/*
 * When its dialog is dismissed, calls resetDialogId on the owning VerifyPhoneNumActivity and
 * ignores the dialog argument itself.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class VerifyPhoneDismissListener
  implements DialogInterface.OnDismissListener
{
  final VerifyPhoneNumActivity activity;

  VerifyPhoneDismissListener(VerifyPhoneNumActivity paramVerifyPhoneNumActivity)
  {
    activity = paramVerifyPhoneNumActivity;
  }

  public final void onDismiss(DialogInterface paramDialogInterface)
  {
    VerifyPhoneNumActivity localVerifyPhoneNumActivity = activity;
    localVerifyPhoneNumActivity.resetDialogId();
  }
}
