/*
 * After each edit of the new-password field, the trimmed text is checked with
 * checkPasswordFormat(false, ...) and any error is shown on that field. The confirm field is then
 * rechecked against the new text, and the submit button is refreshed last.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class PasswordInputWatcher implements TextWatcher
{
  final SetPassWordActivity activity;

  PasswordInputWatcher(SetPassWordActivity setPassWordActivity)
  {
    activity = setPassWordActivity;
  }

  public final void afterTextChanged(Editable s)
  {
    activity.newPassword = activity.newPasswordInput.getEditableText().toString().trim();
    activity.passwordStatus = SetPassWordActivity.checkPasswordFormat(false, activity.newPassword);
    activity.showPasswordError(activity.passwordStatus, activity.newPasswordInput);
    activity.confirmPassword = activity.confirmPasswordInput.getEditableText().toString().trim();
    // The confirm field is rechecked only once it holds text. Changing the first password
    // therefore never flags an empty confirm field.
    if ((activity.confirmPassword != null) && (!activity.confirmPassword.equals("")))
    {
      activity.confirmStatus = SetPassWordActivity.checkConfirmPassword(activity.newPassword, activity.confirmPassword);
      activity.showPasswordError(activity.confirmStatus, activity.confirmPasswordInput);
    }
    // Runs after both statuses are updated, so the button reflects the current passwordStatus and
    // confirmStatus.
    activity.updateSubmitButton();
  }

  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
