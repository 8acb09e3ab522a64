/*
 * Checkbox listener that shows or masks both password fields of SetPassWordActivity together. It
 * reads and writes that activity's fields directly.
 */
package com.vivo.account.base.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

final class PasswordVisibilityListener
  implements CompoundButton.OnCheckedChangeListener
{
  private SetPassWordActivity activity;

  PasswordVisibilityListener(SetPassWordActivity paramSetPassWordActivity)
  {
    this.activity = paramSetPassWordActivity;
  }

  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    // Sets the activity's requestInProgress flag on every toggle, whether the box was checked or
    // unchecked.
    this.activity.requestInProgress = true;
    if (paramBoolean)
    {
      // Checked shows both fields as plain text. Unchecked puts the password mask back on both.
      this.activity.newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      this.activity.confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }
    else
    {
      this.activity.newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
      this.activity.confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
    // Only a field that already has focus is handled here: it asks for focus again and puts its
    // cursor after the last character once the transformation has been swapped.
    if (this.activity.newPasswordInput.isFocused())
    {
      this.activity.newPasswordInput.requestFocus();
      this.activity.newPasswordInput.setSelection(this.activity.newPasswordInput.length());
    }
    if (this.activity.confirmPasswordInput.isFocused())
    {
      this.activity.confirmPasswordInput.requestFocus();
      this.activity.confirmPasswordInput.setSelection(this.activity.confirmPasswordInput.length());
    }
  }
}
