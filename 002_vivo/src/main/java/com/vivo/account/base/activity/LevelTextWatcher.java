/*
 * Text watcher that recomputes the commit button's enabled state after each edit.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the commit button only while the form passes isInputComplete.
 */
final class LevelTextWatcher
  implements TextWatcher
{
  private CommitUserIdentifyActivity activity;

  LevelTextWatcher(CommitUserIdentifyActivity activity)
  {
    this.activity = activity;
  }

  public final void afterTextChanged(Editable s)
  {
    // Checked after every change, so the check sees the new text and a deletion can turn the
    // button off again; only afterTextChanged does any work.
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
