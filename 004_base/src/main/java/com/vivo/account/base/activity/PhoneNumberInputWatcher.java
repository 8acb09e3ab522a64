package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the title button only while the trimmed phone field holds text.
 */
final class PhoneNumberInputWatcher
  implements TextWatcher
{
  final VerifyPhoneNumActivity activity;

  PhoneNumberInputWatcher(VerifyPhoneNumActivity paramVerifyPhoneNumActivity)
  {
    activity = paramVerifyPhoneNumActivity;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
    VerifyPhoneNumActivity localVerifyPhoneNumActivity1 = activity;
    // Trimmed, so a field of only spaces counts as empty and leaves the button disabled.
    String str1 = activity.phoneNumInput.getEditableText().toString().trim();
    localVerifyPhoneNumActivity1.phoneNumber = str1;
    int i = activity.phoneNumber.length();
    if (i > 0)
    {
      activity.titleRightButton.setEnabled(true);
      return;
    }
    activity.titleRightButton.setEnabled(false);
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
