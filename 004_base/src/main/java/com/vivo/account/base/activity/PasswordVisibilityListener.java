package com.vivo.account.base.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

/**
 * Toggles plain or masked text on both password fields together.
 */
final class PasswordVisibilityListener
  implements CompoundButton.OnCheckedChangeListener
{
  final SetPassWordActivity activity;

  PasswordVisibilityListener(SetPassWordActivity setPassWordActivity)
  {
    activity = setPassWordActivity;
  }

  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    // Set before the transformation changes so ConfirmPasswordWatcher treats the resulting text
    // event as a toggle rather than an edit.
    activity.passwordShown = true;
    if (paramBoolean)
    {
      EditText localEditText1 = activity.newPasswordInput;
      HideReturnsTransformationMethod localHideReturnsTransformationMethod1 = HideReturnsTransformationMethod.getInstance();
      localEditText1.setTransformationMethod(localHideReturnsTransformationMethod1);
      EditText localEditText2 = activity.confirmPasswordInput;
      HideReturnsTransformationMethod localHideReturnsTransformationMethod2 = HideReturnsTransformationMethod.getInstance();
      localEditText2.setTransformationMethod(localHideReturnsTransformationMethod2);
    }
    else
    {
      EditText localEditText3 = activity.newPasswordInput;
      PasswordTransformationMethod localPasswordTransformationMethod1 = PasswordTransformationMethod.getInstance();
      localEditText3.setTransformationMethod(localPasswordTransformationMethod1);
      EditText localEditText4 = activity.confirmPasswordInput;
      PasswordTransformationMethod localPasswordTransformationMethod2 = PasswordTransformationMethod.getInstance();
      localEditText4.setTransformationMethod(localPasswordTransformationMethod2);
    }
    // Changing the transformation method can move the cursor, so the focused field keeps focus and
    // its cursor goes to the end.
    if (activity.newPasswordInput.isFocused())
    {
      activity.newPasswordInput.requestFocus();
      EditText localEditText5 = activity.newPasswordInput;
      int k = activity.newPasswordInput.length();
      localEditText5.setSelection(k);
    }
    if (activity.confirmPasswordInput.isFocused())
    {
      activity.confirmPasswordInput.requestFocus();
      EditText localEditText6 = activity.confirmPasswordInput;
      int l = activity.confirmPasswordInput.length();
      localEditText6.setSelection(l);
    }
  }
}
