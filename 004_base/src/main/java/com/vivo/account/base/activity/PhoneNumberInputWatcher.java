/*
 * After each edit, stores the trimmed phone input in VerifyPhoneNumActivity.phoneNumber and
 * enables the title bar's right button only while that text is non-empty.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class PhoneNumberInputWatcher
  implements TextWatcher
{
  final VerifyPhoneNumActivity activity;

  PhoneNumberInputWatcher(VerifyPhoneNumActivity verifyPhoneNumActivity)
  {
    activity = verifyPhoneNumActivity;
  }

  public final void afterTextChanged(Editable s)
  {
    activity.phoneNumber = activity.phoneNumInput.getEditableText().toString().trim();
    // Whitespace-only input trims to an empty string. Entering only spaces, such as "  ",
    // therefore keeps the button disabled.
    if (activity.phoneNumber.length() > 0)
    {
      activity.titleRightButton.setEnabled(true);
      return;
    }
    activity.titleRightButton.setEnabled(false);
  }

  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }

  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }
}
