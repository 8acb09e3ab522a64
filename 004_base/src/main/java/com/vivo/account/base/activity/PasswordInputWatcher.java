package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Recomputes the new-password status on every edit and, when a confirmation has been typed,
 * rechecks that it still matches.
 */
final class PasswordInputWatcher implements TextWatcher
{
  final SetPassWordActivity activity;

  PasswordInputWatcher(SetPassWordActivity setPassWordActivity)
  {
    activity = setPassWordActivity;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
    // Trimmed, so leading or trailing spaces never count toward the stored password.
    activity.newPassword = activity.newPasswordInput.getEditableText().toString().trim();
    SetPassWordActivity localSetPassWordActivity1 = activity;
    SetPassWordActivity localSetPassWordActivity2 = activity;
    String str = activity.newPassword;
    boolean bool = false;
    int i = SetPassWordActivity.checkPasswordFormat(bool, str);
    localSetPassWordActivity1.passwordStatus = i;
    SetPassWordActivity localSetPassWordActivity3 = activity;
    int j = activity.passwordStatus;
    EditText localEditText1 = activity.newPasswordInput;
    localSetPassWordActivity3.showPasswordError(j, localEditText1);
    activity.confirmPassword = activity.confirmPasswordInput.getEditableText().toString().trim();
    // An empty confirmation field is skipped so typing the first password does not flag a mismatch
    // before the user reaches the second field.
    if ((activity.confirmPassword != null) && (!activity.confirmPassword.equals("")))
    {
      SetPassWordActivity localSetPassWordActivity4 = activity;
      SetPassWordActivity localSetPassWordActivity5 = activity;
      String str2 = activity.newPassword;
      String str3 = activity.confirmPassword;
      int k = SetPassWordActivity.checkConfirmPassword(str2, str3);
      localSetPassWordActivity4.confirmStatus = k;
      SetPassWordActivity localSetPassWordActivity6 = activity;
      int m = activity.confirmStatus;
      EditText localEditText2 = activity.confirmPasswordInput;
      localSetPassWordActivity6.showPasswordError(m, localEditText2);
    }
    SetPassWordActivity localSetPassWordActivity7 = activity;
    // Runs after both statuses are updated so it sees the current values.
    localSetPassWordActivity7.updateSubmitButton();
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
