/*
 * Switches both password fields between plain and masked text when the checkbox changes. It also
 * sets passwordShown, which ConfirmPasswordWatcher resets instead of clearing the confirm field's
 * error on its next short-entry pass.
 */
package com.vivo.account.base.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

final class PasswordVisibilityListener
  implements CompoundButton.OnCheckedChangeListener
{
  final SetPassWordActivity activity;

  PasswordVisibilityListener(SetPassWordActivity setPassWordActivity)
  {
    activity = setPassWordActivity;
  }

  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    // Set for every toggle, in either direction, before the transformation changes.
    activity.passwordShown = true;
    if (isChecked)
    {
      activity.newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      activity.confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }
    else
    {
      activity.newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
      activity.confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
    // Each focused field gets focus again and has its cursor placed at the end of its text after
    // the swap. For example, an 8-character entry gets selection 8. An unfocused field is left as
    // it is.
    if (activity.newPasswordInput.isFocused())
    {
      activity.newPasswordInput.requestFocus();
      activity.newPasswordInput.setSelection(activity.newPasswordInput.length());
    }
    if (activity.confirmPasswordInput.isFocused())
    {
      activity.confirmPasswordInput.requestFocus();
      activity.confirmPasswordInput.setSelection(activity.confirmPasswordInput.length());
    }
  }
}
