/*
 * Validates the activity's phone input as a mobile number each time that field loses focus.
 */
package com.vivo.account.base.activity;

import android.view.View;

import com.vivo.account.base.Utils.CheckFormatUtil;

final class CommitUserContactFocusListener
  implements View.OnFocusChangeListener
{
  private CommitUserContactActivity activity;
  
  CommitUserContactFocusListener(CommitUserContactActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onFocusChange(View view, boolean hasFocus)
  {
    // Gaining focus does nothing; only leaving the field runs the check.
    if (!hasFocus) {
      CheckFormatUtil.checkMobileNumber(activity.self, activity.phoneInput, true);
    }
  }
}
