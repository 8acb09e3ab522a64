/*
 * After each edit, re-reads both password fields into the activity and recomputes confirmStatus.
 * It then shows or clears the confirm field's error and refreshes the submit button.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

final class SetPassWordTextWatcher
  implements TextWatcher
{
  private SetPassWordActivity activity;

  SetPassWordTextWatcher(SetPassWordActivity activity)
  {
    this.activity = activity;
  }

  public final void afterTextChanged(Editable s)
  {
    Log.d("SetPassWordActivity", "confirm_password_input,afterTextChanged");
    this.activity.newPassword = this.activity.newPasswordInput.getEditableText().toString().trim();
    this.activity.confirmPassword = this.activity.confirmPasswordInput.getEditableText().toString().trim();
    this.activity.confirmStatus = SetPassWordActivity.checkConfirmPassword(this.activity.newPassword, this.activity.confirmPassword);
    // The error is shown only once the confirmation is non-empty and at least as long as the new
    // password, so "abc123" with "abc" stays quiet. Otherwise the error is cleared, unless
    // passwordShown is set; in that case the flag is reset instead.
    if ((this.activity.confirmPassword.length() >= this.activity.newPassword.length()) && (this.activity.confirmPassword.length() > 0))
      this.activity.showPasswordError(this.activity.confirmStatus, this.activity.confirmPasswordInput);
    else if (!this.activity.passwordShown)
      this.activity.confirmPasswordInput.setError(null, null);
    else
      this.activity.passwordShown = false;
    // Runs after every edit, whichever branch was taken.
    this.activity.updateSubmitButton();
  }

  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
