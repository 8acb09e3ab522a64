package com.vivo.account.base.activity;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

/**
 * Checks the confirmation against the new password once the confirmation field loses focus.
 */
final class ConfirmPasswordFocusListener implements View.OnFocusChangeListener
{
  final SetPassWordActivity activity;

  ConfirmPasswordFocusListener(SetPassWordActivity setPassWordActivity)
  {
    activity = setPassWordActivity;
  }

  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    String str1 = "confirm_password_input,hasFocus=" + paramBoolean;
    Log.d("SetPassWordActivity", str1);
    // Only the focus-lost case is handled; gaining focus just logs.
    if (!paramBoolean)
    {
      SetPassWordActivity localSetPassWordActivity1 = activity;
      EditText localEditText1 = activity.newPasswordInput;
      // Both fields are re-read here because either may have changed since the last watcher ran.
      String str2 = localEditText1.getEditableText().toString().trim();
      localSetPassWordActivity1.newPassword = str2;
      SetPassWordActivity localSetPassWordActivity2 = activity;
      EditText localEditText2 = activity.confirmPasswordInput;
      String str3 = localEditText2.getEditableText().toString().trim();
      localSetPassWordActivity2.confirmPassword = str3;
      SetPassWordActivity localSetPassWordActivity3 = activity;
      SetPassWordActivity localSetPassWordActivity4 = activity;
      String str4 = activity.newPassword;
      String str5 = activity.confirmPassword;
      int i = SetPassWordActivity.checkConfirmPassword(str4, str5);
      localSetPassWordActivity3.confirmStatus = i;
      SetPassWordActivity localSetPassWordActivity5 = activity;
      int j = activity.confirmStatus;
      EditText localEditText3 = activity.confirmPasswordInput;
      localSetPassWordActivity5.showPasswordError(j, localEditText3);
      SetPassWordActivity localSetPassWordActivity6 = activity;
      // Called last so it sees the confirmStatus set above.
      localSetPassWordActivity6.updateSubmitButton();
    }
  }
}
