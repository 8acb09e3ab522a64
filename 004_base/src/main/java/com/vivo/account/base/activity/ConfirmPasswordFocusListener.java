/*
 * When the confirm-password field loses focus, both inputs are re-read and trimmed into the
 * activity's fields. The match result is stored in confirmStatus and shown on the confirm field,
 * then the submit button is refreshed, so it sees the new status. Gaining focus does nothing.
 */
package com.vivo.account.base.activity;

import android.util.Log;
import android.view.View;

final class ConfirmPasswordFocusListener implements View.OnFocusChangeListener
{
  final SetPassWordActivity activity;

  ConfirmPasswordFocusListener(SetPassWordActivity setPassWordActivity)
  {
    activity = setPassWordActivity;
  }

  public final void onFocusChange(View view, boolean hasFocus)
  {
    Log.d("SetPassWordActivity", "confirm_password_input,hasFocus=" + hasFocus);
    if (!hasFocus)
    {
      activity.newPassword = activity.newPasswordInput.getEditableText().toString().trim();
      activity.confirmPassword = activity.confirmPasswordInput.getEditableText().toString().trim();
      activity.confirmStatus = SetPassWordActivity.checkConfirmPassword(activity.newPassword, activity.confirmPassword);
      activity.showPasswordError(activity.confirmStatus, activity.confirmPasswordInput);
      activity.updateSubmitButton();
    }
  }
}
