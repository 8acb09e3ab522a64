/*
 * After each edit of the confirm-password field, both trimmed passwords and their match status are
 * stored on SetPassWordActivity, then the submit button is refreshed.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

final class ConfirmPasswordWatcher
  implements TextWatcher
{
  final SetPassWordActivity activity;

  ConfirmPasswordWatcher(SetPassWordActivity setPassWordActivity)
  {
    activity = setPassWordActivity;
  }

  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }

  public final void afterTextChanged(Editable s)
  {
    Log.d("SetPassWordActivity", "confirm_password_input,afterTextChanged");
    activity.newPassword = activity.newPasswordInput.getEditableText().toString().trim();
    activity.confirmPassword = activity.confirmPasswordInput.getEditableText().toString().trim();
    activity.confirmStatus = SetPassWordActivity.checkConfirmPassword(activity.newPassword, activity.confirmPassword);
    // The error shows only once the confirm text is non-empty and at least as long as the new
    // password. For example, new "abcdef" with confirm "abc" is not flagged. Otherwise the error
    // is cleared, unless passwordShown is set: PasswordVisibilityListener sets that flag, and here
    // it is reset without clearing the error.
    if ((activity.confirmPassword.length() >= activity.newPassword.length()) && (activity.confirmPassword.length() > 0))
    {
      activity.showPasswordError(activity.confirmStatus, activity.confirmPasswordInput);
    }
    else if (!activity.passwordShown)
      activity.confirmPasswordInput.setError(null, null);
    else
      activity.passwordShown = false;
    activity.updateSubmitButton();
  }

  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }
}
