package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Does nothing with any event; the constructor discards the activity.
 */
final class RegisterEmailTextWatcher
  implements TextWatcher
{
  RegisterEmailTextWatcher(RegisterEmailActiviy paramRegisterEmailActiviy)
  {
  }

  public final void afterTextChanged(Editable paramEditable)
  {
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
