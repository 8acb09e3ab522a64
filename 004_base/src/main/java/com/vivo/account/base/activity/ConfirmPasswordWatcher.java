package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

/**
 * Recomputes the confirmation status on each edit but shows an error only once the confirmation is
 * at least as long as the new password.
 */
final class ConfirmPasswordWatcher
  implements TextWatcher
{
  final SetPassWordActivity activity;

  ConfirmPasswordWatcher(SetPassWordActivity setPassWordActivity)
  {
    activity = setPassWordActivity;
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void afterTextChanged(Editable paramEditable)
  {
    Log.d("SetPassWordActivity", "confirm_password_input,afterTextChanged");
    activity.newPassword = activity.newPasswordInput.getEditableText().toString().trim();
    activity.confirmPassword = activity.confirmPasswordInput.getEditableText().toString().trim();
    SetPassWordActivity localSetPassWordActivity1 = activity;
    SetPassWordActivity localSetPassWordActivity2 = activity;
    String str1 = activity.newPassword;
    String str2 = activity.confirmPassword;
    int i = SetPassWordActivity.checkConfirmPassword(str1, str2);
    localSetPassWordActivity1.confirmStatus = i;
    // While the confirmation is shorter than the password it may still be a prefix being typed, so
    // no mismatch is shown yet; an empty field also shows nothing.
    if ((activity.confirmPassword.length() >= activity.newPassword.length()) && (activity.confirmPassword.length() > 0))
    {
      SetPassWordActivity localSetPassWordActivity3 = activity;
      int j = activity.confirmStatus;
      EditText localEditText = activity.confirmPasswordInput;
      localSetPassWordActivity3.showPasswordError(j, localEditText);
    }
    else if (!activity.passwordShown)
      activity.confirmPasswordInput.setError(null, null);
    else
      activity.passwordShown = false;
    SetPassWordActivity localSetPassWordActivity4 = activity;
    localSetPassWordActivity4.updateSubmitButton();
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
