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

  LevelTextWatcher(CommitUserIdentifyActivity paramCommitUserIdentifyActivity)
  {
    this.activity = paramCommitUserIdentifyActivity;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
    // The whole form is checked after each change to this field.
    if (this.activity.isInputComplete())
    {
      this.activity.nextButton.setEnabled(true);
      return;
    }
    this.activity.nextButton.setEnabled(false);
  }

  /**
   * The earlier callbacks are not needed.
   */
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
