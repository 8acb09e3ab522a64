/*
 * Keeps the commit button in step with the form as the watched field is edited.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the commit button only while the whole form passes isInputComplete.
 */
final class RoleNameTextWatcher
  implements TextWatcher
{
  private CommitUserIdentifyActivity activity;

  RoleNameTextWatcher(CommitUserIdentifyActivity activity)
  {
    this.activity = activity;
  }

  public final void afterTextChanged(Editable s)
  {
    // Checked after each edit rather than before, so the check sees the new text and a deletion
    // can disable the button again.
    if (this.activity.isInputComplete())
    {
      this.activity.nextButton.setEnabled(true);
      return;
    }
    this.activity.nextButton.setEnabled(false);
  }

  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
