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

  RoleNameTextWatcher(CommitUserIdentifyActivity paramCommitUserIdentifyActivity)
  {
    this.activity = paramCommitUserIdentifyActivity;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
    // The whole form is checked, not just this field, so any edit can re-enable or disable the
    // button.
    if (this.activity.isInputComplete())
    {
      this.activity.nextButton.setEnabled(true);
      return;
    }
    this.activity.nextButton.setEnabled(false);
  }

  /**
   * Only the final text matters, so the other callbacks do nothing.
   */
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
