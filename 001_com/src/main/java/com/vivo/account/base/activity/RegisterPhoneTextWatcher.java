/*
 * Text watcher for the phone registration screen. Every callback is empty, so typing into the
 * field it watches does nothing here.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class RegisterPhoneTextWatcher
  implements TextWatcher
{
  RegisterPhoneTextWatcher(RegisterActivity activity)
  {
  }

  public final void afterTextChanged(Editable s)
  {
  }

  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
